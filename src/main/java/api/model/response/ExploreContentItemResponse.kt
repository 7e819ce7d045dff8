/*
 * Defines the explore content item response, a data class with six properties, and a hand-written
 * kotlinx.serialization serializer that maps it to and from a structure of six named elements. The
 * descriptor fixes each element's name and index. serialize, childSerializers and deserialize all
 * address elements by those same indices 0 to 5, so adding or reordering a property means changing
 * all four places together. The two enum properties go through the serializers array, which wraps
 * simple enum serializers in ContextualSerializer; the other elements use fixed built-in or nested
 * serializers. Decoding requires every element key to be present, even where the value may be
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.model.response

import api.model.enums.ExploreContentType
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only contentType is non-nullable; every other property accepts an explicit null from the input.
 */
@Serializable(with = ExploreContentItemResponse.Serializer::class)
data class ExploreContentItemResponse(
    val lang: LangData?,
    val contentType: ExploreContentType,
    val contentId: String?,
    val ref: String?,
    val data: ExploreContentItemDataResponse?,
    val deleted: Boolean?,
) {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    internal object Serializer : GeneratedSerializer<ExploreContentItemResponse> {
        /**
         * Every element is marked non-optional, which is why deserialize demands all six keys. The
         * position of each addElement call is the index the methods below use for that property.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.response.ExploreContentItemResponse", Serializer, 6).apply {
                addElement("lang", isOptional = false)
                addElement("contentType", isOptional = false)
                addElement("contentId", isOptional = false)
                addElement("ref", isOptional = false)
                addElement("data", isOptional = false)
                addElement("deleted", isOptional = false)
            }

        override fun serialize(encoder: Encoder, value: ExploreContentItemResponse) {
            encoder.beginStructure(descriptor).run {
                // Index 0 goes through the contextual LangData serializer, whose fallback was made
                // nullable before the cast, so a null lang is written as null.
                encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<LangData>, value.lang)
                // contentType is the only non-nullable element, so it is written with the non-null
                // encode call and its plain enum serializer.
                encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<ExploreContentType>, value.contentType)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.contentId)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.ref)
                encodeNullableSerializableElement(
                    descriptor,
                    4,
                    ExploreContentItemDataResponse.serializer(),
                    value.data
                )
                encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.deleted)
                // endStructure closes the structure opened by beginStructure; the format needs
                // this call to finish writing the element list.
                endStructure(descriptor)
            }
        }

        /**
         * Returns one serializer per descriptor index, in the same order. Nullable properties get
         * the nullable wrapper, so their element descriptors report them as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                (serializers[0] as KSerializer<LangData>).nullable,
                serializers[1] as KSerializer<ExploreContentType>,
                String.serializer().nullable,
                String.serializer().nullable,
                ExploreContentItemDataResponse.serializer().nullable,
                Boolean.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): ExploreContentItemResponse = decoder.beginStructure(descriptor).run {
            var flag = true
            var lang: LangData? = null
            var contentType: ExploreContentType? = null
            var contentId: String? = null
            var ref: String? = null
            var data: ExploreContentItemDataResponse? = null
            var deleted: Boolean? = null
            // One bit per decoded element; all six are required.
            var set = 0
            while (flag) {
                // decodeElementIndex returns each element's index in whatever order the input
                // supplies them, or -1 once the structure is exhausted. Any index outside 0 to 5
                // falls to the else branch and throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        // An explicit null still sets bit 1, so a key that is present with a null
                        // value counts as supplied.
                        lang = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            serializers[0] as KSerializer<LangData>,
                            lang
                        ) as LangData?
                        set = set or 1
                    }
                    1 -> {
                        // contentType is decoded with the non-null call, so a null value here
                        // cannot produce a null contentType.
                        contentType = decodeSerializableElement(
                            descriptor,
                            1,
                            serializers[1] as KSerializer<ExploreContentType>,
                            contentType
                        ) as ExploreContentType?
                        set = set or 2
                    }
                    2 -> {
                        contentId = decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            contentId
                        )
                        set = set or 4
                    }
                    3 -> {
                        ref = decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            ref
                        )
                        set = set or 8
                    }
                    4 -> {
                        data = decodeNullableSerializableElement(
                            descriptor,
                            4,
                            ExploreContentItemDataResponse.serializer(),
                            data
                        ) as ExploreContentItemDataResponse?
                        set = set or 16
                    }
                    5 -> {
                        deleted = decodeNullableSerializableElement(
                            descriptor,
                            5,
                            Boolean.serializer(),
                            deleted
                        ) as Boolean?
                        set = set or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // For example, input without ref sets bits 1, 2, 4, 16 and 32, which gives 55. Because
            // 55 is not 63, throwMissingFieldException reports the missing element instead of
            // building the object.
            if (set != 63) throwMissingFieldException(set, 63, descriptor)
            // contentType!! cannot fail here. Reaching this line means bit 2 was set, and that
            // element was decoded with the non-null serializer.
            ExploreContentItemResponse(
                lang,
                contentType!!,
                contentId,
                ref,
                data,
                deleted
            )
        }

        // Serializers for the enum elements; the other positions use fixed serializers.
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            ContextualSerializer(
                LangData::class,
                createSimpleEnumSerializer(
                    "insect.identifier.core.api.model.enums.LangData",
                    LangData.values()
                ).nullable as KSerializer<LangData>,
                emptyArray()
            ),
            ContextualSerializer(
                ExploreContentType::class,
                createSimpleEnumSerializer(
                    "insect.identifier.core.api.model.enums.ExploreContentTypeData",
                    ExploreContentType.values()
                ),
                emptyArray()
            ),
            null, null, null, null
        )
    }

}
