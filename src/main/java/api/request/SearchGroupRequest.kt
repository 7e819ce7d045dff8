/*
 * Converts a paged group search request (group, page, limit, lang) to and from
 * kotlinx.serialization formats with a hand-written GeneratedSerializer. The descriptor assigns
 * indices 0 to 3, serialize writes the elements in that order, and deserialize records each
 * decoded index as a readMask bit and rejects incomplete input. Both enum elements use contextual
 * serializers cached in config, so config slots 0 and 3 must stay aligned with the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.request

import insect.identifier.core.api.model.enums.InsectPopularGroupData
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SearchGroupRequest.SearchGroupRequestSerializer::class)
data class SearchGroupRequest(
    @SerialName("group") val group: InsectPopularGroupData,
    @SerialName("page") val page: Int,
    @SerialName("limit") val limit: Int,
    @SerialName("lang") val lang: LangData = LangData.EN,
){

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object SearchGroupRequestSerializer : GeneratedSerializer<SearchGroupRequest> {

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.SearchGroupRequest", this, 4).apply {
            // All four elements are non-optional, so the EN default for lang never applies when
            // decoding.
            addElement("group", false); addElement("page", false); addElement("limit", false); addElement("lang", false) }

        // cached child serializers; enum elements are contextual with the simple enum serializer as fallback
        private val config: Array<KSerializer<*>?> = arrayOf(ContextualSerializer(InsectPopularGroupData::class, createSimpleEnumSerializer("insect.identifier.core.api.model.enums.InsectPopularGroupData", InsectPopularGroupData.values()), emptyArray()), null, null, ContextualSerializer(LangData::class, createSimpleEnumSerializer("insect.identifier.core.api.model.enums.LangData", LangData.values()), emptyArray()))

        override fun serialize(encoder: Encoder, value: SearchGroupRequest) {
            val structure: CompositeEncoder = encoder.beginStructure(descriptor)
            // This cast is unchecked. The contextual serializer uses an InsectPopularGroupData
            // serializer from the encoder's module if one is registered, and the simple enum
            // fallback otherwise.
            structure.encodeSerializableElement(descriptor, 0, config[0] as KSerializer<InsectPopularGroupData>, value.group)
            structure.encodeIntElement(descriptor, 1, value.page)
            structure.encodeIntElement(descriptor, 2, value.limit)
            structure.encodeSerializableElement(descriptor, 3, config[3] as KSerializer<LangData>, value.lang)
            structure.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): SearchGroupRequest {
            val structure: CompositeDecoder = decoder.beginStructure(descriptor)
            // group and lang start as null, and page and limit as 0, only for definite assignment.
            // The mask check guarantees that each was decoded before the constructor runs.
            var group: InsectPopularGroupData? = null
            var page: Int
            var limit: Int
            var lang: LangData? = null
            var readField: Boolean
            // Bits 0b1, 0b10, 0b100 and 0b1000 mark group, page, limit and lang. A complete input
            // yields 0b1111, which is 15.
            var readMask = 0
            page = 0
            limit = 0
            readField = true
            // The loop ends on -1, and an index above 3 throws UnknownFieldException. A repeated
            // element keeps the last value decoded.
            while (readField) {
                when (val index = structure.decodeElementIndex(descriptor)) {
                    -1 -> readField = false
                    0 -> { group = structure.decodeSerializableElement(descriptor, 0, config[0] as KSerializer<InsectPopularGroupData>, group); readMask = readMask or 0b1 }
                    1 -> { page = structure.decodeIntElement(descriptor, 1); readMask = readMask or 0b10 }
                    2 -> { limit = structure.decodeIntElement(descriptor, 2); readMask = readMask or 0b100 }
                    3 -> { lang = structure.decodeSerializableElement(descriptor, 3, config[3] as KSerializer<LangData>, lang); readMask = readMask or 0b1000 }
                    else -> throw UnknownFieldException(index)
                }}
            // For example, input with group, page and limit but no lang leaves readMask at 0b0111.
            // The comparison with 0b1111 then fails and lang is reported missing.
            structure.endStructure(descriptor)
            // every element is required
            if (0b1111 != (readMask and 0b1111)) { throwMissingFieldException(readMask, 0b1111, descriptor) }
            @Suppress("IMPLICIT_CAST_TO_ANY")
            return SearchGroupRequest(group!!, page, limit, lang!!)
        }

        /**
         * The serializers are listed in descriptor order. config[0]!! and config[3]!! succeed
         * because both slots are filled when config is built.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(config[0]!!, Int.serializer(), Int.serializer(), config[3]!!)
    }

}
