/*
 * Supplies, on demand and by kind, Unit, an enum descriptor for seasons, or a fresh
 * NoOpFlagSetter.
 */
package app.ui.result;

import serializers.EnumDescriptors;

import app.objectinfo.cache.EnumContentTypes;
import app.ui2.FlagSetters.NoOpFlagSetter;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeasonDescriptorSupplier implements Function0 {
    public final int kind;

    public SeasonDescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Four serial names and four null annotation entries, one slot per name; the two
                // arrays keep equal length.
                String[] serialNames3 = new String[]{"winter", "summer", "spring", "fall"};
                Annotation[][] entryAnnotations3 = new Annotation[][]{null, null, null, null};
                return EnumDescriptors.create("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SeasonJson", EnumContentTypes.Season.values(), serialNames3, entryAnnotations3);
            // Any kind other than 0 and 1 builds a new NoOpFlagSetter on every call.
            default:
                return new NoOpFlagSetter();
        }
    }
}
