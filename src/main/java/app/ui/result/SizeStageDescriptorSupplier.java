/*
 * Supplies Unit for kind 0, and for any other kind builds an enum descriptor for size stages under
 * the given qualified name.
 */
package app.ui.result;

import serializers.EnumDescriptors;

import app.objectinfo.cache.EnumContentTypes;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SizeStageDescriptorSupplier implements Function0 {
    public final int kind;

    public SizeStageDescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;

            default:
                // Five serial names matched by five null annotation entries. New arrays and a new
                // descriptor are created on each invoke, and nothing is cached.
                String[] serialNames = new String[]{"eggs", "larva", "pupa", "adult", "nymph"};
                Annotation[][] entryAnnotations = new Annotation[][]{null, null, null, null, null};
                return EnumDescriptors.create("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SizeStageTagJson", EnumContentTypes.SizeStage.values(), serialNames, entryAnnotations);
        }
    }
}
