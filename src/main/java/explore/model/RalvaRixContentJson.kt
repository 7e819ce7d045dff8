/*
 * Converts RalvaRixContentJson, its nested AdditionalContentJson items and its
 * ExploreMoreContentJson list to and from kotlinx.serialization formats with hand-written
 * GeneratedSerializer objects. Each serializer builds its descriptor in init, and the order of the
 * addElement calls fixes the element indexes that childSerializers(), deserialize and serialize
 * use. The outer serializer hands its two list elements to ArrayListSerializer wrappers held in
 * the companion array, and these call AdditionalContentJsonSerializer and
 * ExploreMoreContentJsonSerializer for each item. Decoding tracks the elements it has seen in a
 * bit mask and requires every key to be present. A null value is accepted for every property
 * except id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package explore.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only id is non-null. The other eight properties may hold null, but the serializer still requires
 * each of their keys to appear in the input.
 */
@Serializable(with = RalvaRixContentJson.RalvaRixContentJsonSerializer::class)
internal data class RalvaRixContentJson(
    val id: String,
    val title: String?,
    val cellImageId: String?,
    val fullArticleImageId: String?,
    val introductoryText: String?,
    val mainText: String?,
    val additionalContent: List<AdditionalContentJson>?,
    val finalText: String?,
    val exploreMore: List<ExploreMoreContentJson>?,
) {
    /**
     * childSerializers positions must line up with descriptor indexes 0..8. Entries 6 and 8 are
     * read with !!, so moving them makes childSerializers(), deserialize and serialize throw NullPointerException.
     */
    companion object {
        // Element serializers for the list properties, indexed like the descriptor's elements
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            ArrayListSerializer(AdditionalContentJson.AdditionalContentJsonSerializer) as KSerializer<Any?>,
            null,
            ArrayListSerializer(ExploreMoreContentJson.ExploreMoreContentJsonSerializer) as KSerializer<Any?>
        )
    }

    /**
     * Stateless singleton whose descriptor is set once in init. The annotation on
     * RalvaRixContentJson makes serializer lookups for the class resolve here.
     */
    object RalvaRixContentJsonSerializer : GeneratedSerializer<RalvaRixContentJson> {
        override val descriptor: SerialDescriptor

        init {
            // The count 9 must equal the number of names registered below. Call order fixes
            // indexes 0..8, which deserialize, serialize and both childSerializers all rely on.
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson",
                this,
                9
            )
            // Passing false as isOptional keeps all nine elements required, which matches the
            // 0x1ff mask checked in deserialize.
            pluginGeneratedSerialDescriptor.addElement("id", false)
                pluginGeneratedSerialDescriptor.addElement("title", false)
                pluginGeneratedSerialDescriptor.addElement("cellImageId", false)
                pluginGeneratedSerialDescriptor.addElement("fullArticleImageId", false)
                pluginGeneratedSerialDescriptor.addElement("introductoryText", false)
                pluginGeneratedSerialDescriptor.addElement("mainText", false)
                pluginGeneratedSerialDescriptor.addElement("additionalContent", false)
                pluginGeneratedSerialDescriptor.addElement("finalText", false)
                pluginGeneratedSerialDescriptor.addElement("exploreMore", false)
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * One entry per element, in index order. Every nullable property is wrapped in nullable,
         * but id at index 0 is not. The two list entries come from childSerializers, so both
         * arrays must agree.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // The companion entries are cast to KSerializer<Any> so that .nullable can wrap them.
            // The wrapped serializers accept a null list as well as a list.
            return arrayOf(
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                (childSerializers[6] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                (childSerializers[8] as KSerializer<Any>).nullable
            )
        }

        /**
         * Each nullable element goes through decodeNullableSerializableElement, with the
         * variable's current value as previousValue. An explicit null in the input sets the
         * property to null but still sets its bit, so it counts as present.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): RalvaRixContentJson {
            val descriptor = RalvaRixContentJsonSerializer.descriptor
            var running = 1
            val structure = decoder.beginStructure(descriptor)
            var seenFields = 0
            var id: String? = null
            var title: String? = null
            var cellImageId: String? = null
            var fullArticleImageId: String? = null
            var introductoryText: String? = null
            var mainText: String? = null
            var additionalContent: List<AdditionalContentJson>? = null
            var finalText: String? = null
            var exploreMore: List<ExploreMoreContentJson>? = null

            // The loop stops only when decodeElementIndex returns -1. Any index outside 0..8 throws.
            while (running != 0) {
                // Bit i of seenFields is set when element i is read: 1 for id, 2 for title, and so
                // on up to 0x100 for exploreMore. Reading all nine gives 0x1ff.
                val index = structure.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        running = 0
                    }
                    0 -> {
                        id = structure.decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        title = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        cellImageId = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), cellImageId)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        fullArticleImageId = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), fullArticleImageId)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        introductoryText = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), introductoryText)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        mainText = structure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), mainText)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        // The companion's ArrayListSerializer decodes the list and calls
                        // AdditionalContentJsonSerializer.deserialize for each item. The unchecked
                        // cast then restores the element type.
                        additionalContent = structure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            childSerializers[6]!!,
                            additionalContent
                        ) as List<AdditionalContentJson>?
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        finalText = structure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), finalText)
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        // Each list item is decoded by ExploreMoreContentJsonSerializer. An item
                        // lacking contentId or contentType therefore makes the whole decode of
                        // this object fail.
                        exploreMore = structure.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            childSerializers[8]!!,
                            exploreMore
                        ) as List<ExploreMoreContentJson>?
                        seenFields = seenFields or 0x100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // endStructure comes before the mask check, so the decoder closes the structure before
            // any missing-field exception is raised.
            structure.endStructure(descriptor)
            // All nine elements are required, the nullable ones too
            if (0x1ff != (seenFields and 0x1ff)) {
                // If only finalText is absent, seenFields is 0x17f. Since 0x17f and 0x1ff gives
                // 0x17f, throwMissingFieldException receives 0x17f and 0x1ff.
                throwMissingFieldException(seenFields, 0x1ff, descriptor)
            }
            // If throwMissingFieldException returns normally with bit 0 clear, id!! throws NullPointerException here.
            return RalvaRixContentJson(id!!, title, cellImageId, fullArticleImageId, introductoryText, mainText, additionalContent,finalText,exploreMore)
        }

        /**
         * Writes elements 0..8 in the same order and with the same serializers as childSerializers().
         * id goes through encodeStringElement, and every nullable property goes through
         * encodeNullableSerializableElement.
         */
        override fun serialize(encoder: Encoder, value: RalvaRixContentJson) {
            val descriptor = RalvaRixContentJsonSerializer.descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            // id is the one element written with a non-null call, mirroring decodeStringElement at
            // index 0 in deserialize.
            beginStructure.encodeStringElement(descriptor, 0, value.id)
            beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
            beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.cellImageId)
            beginStructure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.fullArticleImageId)
            beginStructure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.introductoryText)
            beginStructure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.mainText)
            // The list is written through the same companion ArrayListSerializer that deserialize
            // reads with, so each item goes through AdditionalContentJsonSerializer.serialize.
            beginStructure.encodeNullableSerializableElement(descriptor, 6, childSerializers[6]!!, value.additionalContent)
            beginStructure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.finalText)
            // Each exploreMore item is written by ExploreMoreContentJsonSerializer.serialize,
            // which emits contentId and then contentType.
            beginStructure.encodeNullableSerializableElement(descriptor, 8, childSerializers[8]!!, value.exploreMore)
            beginStructure.endStructure(descriptor)
        }
    }

    /**
     * Item type held in the additionalContent list. All three properties are nullable, yet, as in
     * the outer class, every key must be present when decoding.
     */
    @Serializable(with = RalvaRixContentJson.AdditionalContentJson.AdditionalContentJsonSerializer::class)
    data class AdditionalContentJson(
        val title: String?,
        val text: String?,
        val imageId: String?,
    ) {

        /**
         * Stateless singleton reached two ways: through the annotation above, and through the
         * ArrayListSerializer at index 6 of the outer companion array.
         */
        object AdditionalContentJsonSerializer : GeneratedSerializer<AdditionalContentJson> {
            override val descriptor: SerialDescriptor

            init {
                // The count 3 matches the three names below, and their order gives indexes 0..2
                // used in deserialize and serialize.
                val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                    "insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson.AdditionalContentJson",
                    this,
                    3
                )
                // false as isOptional keeps each of the three elements required, matching the mask
                // of 7 checked in deserialize.
                pluginGeneratedSerialDescriptor.addElement("title", false)
                    pluginGeneratedSerialDescriptor.addElement("text", false)
                    pluginGeneratedSerialDescriptor.addElement("imageId", false)
                descriptor = pluginGeneratedSerialDescriptor
            }

            /**
             * No companion array is kept here, because every element is a plain nullable String.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable
                )
            }

            /**
             * Elements may arrive in any order, and a null value still sets its bit. Input with
             * all three keys set to null therefore decodes to an item holding three nulls.
             */
            override fun deserialize(decoder: Decoder): AdditionalContentJson {
                val descriptor = AdditionalContentJsonSerializer.descriptor
                var running = 1
                val structure = decoder.beginStructure(descriptor)
                var seenFields = 0
                var title: String? = null
                var text: String? = null
                var imageId: String? = null

                while (running != 0) {
                    // A repeated index overwrites the earlier value and sets the same bit again.
                    // Any index outside -1..2 throws UnknownFieldException.
                    val index = structure.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            running = 0
                        }
                        0 -> {
                            title = structure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            text = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            imageId = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), imageId)
                            seenFields = seenFields or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }

                // endStructure runs before the mask check, as in the outer deserialize.
                structure.endStructure(descriptor)
                // All three elements are required, even though they are nullable
                if (7 != (seenFields and 7)) {
                    // If imageId is missing, seenFields is 3. Since 3 and 7 gives 3, throwMissingFieldException
                    // receives 3 and 7.
                    throwMissingFieldException(seenFields, 7, descriptor)
                }
                // Unlike the outer deserialize, no !! is applied, since every property here
                // accepts null.
                return AdditionalContentJson(title, text,imageId)
            }

            /**
             * Writes the three elements in index order with the same nullable String serializer
             * used to read them, so a null property round-trips as null.
             */
            override fun serialize(encoder: Encoder, value: AdditionalContentJson) {
                val descriptor = AdditionalContentJsonSerializer.descriptor
                val beginStructure = encoder.beginStructure(descriptor)
                beginStructure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
                beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
                beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.imageId)
                beginStructure.endStructure(descriptor)
            }
        }
    }
}
