/*
 * Builds one of two enum descriptors on demand: explore content types for kind 0 and impact tags
 * for any other kind. Each is built from a qualified name, the enum's values, serial names and
 * per-entry annotations.
 */
package explore.model;

import serializers.EnumDescriptors;

import app.objectinfo.cache.EnumContentTypes;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

public final class EnumDescriptorSupplier implements Function0 {
    public final int kind;

    public EnumDescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Two serial names and two null annotation slots.
                String[] serialNames2 = new String[]{"blog_video", "daily_insight"};
                Annotation[][] entryAnnotations2 = new Annotation[][]{null, null};
                return EnumDescriptors.create("insect.identifier.features.explore.data.datasource.local.detailed.model.ExploreContentTypeJson", SerializedContentType.values(), serialNames2, entryAnnotations2);

            default:
                // Nine serial names, some with capitals and hyphens, each paired with one null
                // annotation slot; the two array lengths stay equal.
                String[] serialNames = new String[]{"Allergy-inducing", "Toxic", "Safe", "Defensive", "Non-defencive", "Herbivore", "Pollinator", "Parasitoid", "Predator"};
                Annotation[][] entryAnnotations = new Annotation[][]{null, null, null, null, null, null, null, null, null};
                return EnumDescriptors.create("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.ImpactTagJson", EnumContentTypes.ImpactTag.values(), serialNames, entryAnnotations);
        }
    }
}
