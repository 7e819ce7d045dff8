/*
 * Converts a paged search-by-name request to and from kotlinx.serialization formats with a
 * hand-written GeneratedSerializer. The property query travels under the serial name "name". The
 * descriptor fixes the order name, lang, page, limit as indices 0 to 3, which serialize,
 * deserialize, childSerializers and config all follow. Deserialize collects one readMask bit per
 * decoded index and refuses input that lacks any of the four elements, so the default for lang is
 * never used when decoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.request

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

/**
 * The constructor parameters are in index order, so the positional call in deserialize maps query,
 * lang, page and limit directly.
 */
@Serializable(with = SearchRequest.SearchRequestSerializer::class)
data class SearchRequest(
    @SerialName("name") val query: String,
    @SerialName("lang") val lang: LangData = LangData.EN,
    @SerialName("page")	val page: Int,
    @SerialName("limit") val limit: Int
){

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object SearchRequestSerializer : GeneratedSerializer<SearchRequest> {

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.SearchRequest", this, 4).apply {
            addElement("name", false); addElement("lang", false); addElement("page", false); addElement("limit", false) }

        override fun serialize(encoder: Encoder, value: SearchRequest) {
            val structure: CompositeEncoder = encoder.beginStructure(descriptor)
            structure.encodeStringElement(descriptor, 0, value.query)
            // This cast is unchecked. config[1] uses a LangData serializer from the encoder's
            // module if one is registered, and the simple enum fallback otherwise.
            structure.encodeSerializableElement(descriptor, 1, config[1] as KSerializer<LangData>, value.lang)
            structure.encodeIntElement(descriptor, 2, value.page)
            structure.encodeIntElement(descriptor, 3, value.limit)
            structure.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): SearchRequest {
            val structure: CompositeDecoder = decoder.beginStructure(descriptor)
            // query and lang start as null, and page and limit as 0, purely for definite
            // assignment. None of these placeholders survives the mask check.
            var query: String? = null
            var page: Int
            var limit: Int
            var lang: LangData? = null
            var readField: Boolean
            // Bits 0b1 to 0b1000 follow indices 0 to 3. Input holding only name and lang ends with
            // readMask 0b0011, so the check below throws for page and limit.
            var readMask = 0
            page = 0
            limit = 0
            readField = true
            // The loop ends on -1, and any index above 3 throws UnknownFieldException. A duplicate
            // element overwrites the earlier value.
            while (readField) {
                when (val index = structure.decodeElementIndex(descriptor)) {
                    -1 -> readField = false
                    0 -> { query = structure.decodeStringElement(descriptor, 0); readMask = readMask or 0b1 }
                    1 -> { lang = structure.decodeSerializableElement(descriptor, 1, config[1] as KSerializer<LangData>, lang); readMask = readMask or 0b10 }
                    2 -> { page = structure.decodeIntElement(descriptor, 2); readMask = readMask or 0b100 }
                    3 -> { limit = structure.decodeIntElement(descriptor, 3); readMask = readMask or 0b1000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            structure.endStructure(descriptor)
            // every element is required
            if (0b1111 != (readMask and 0b1111)) { throwMissingFieldException(readMask, 0b1111, descriptor) }
            @Suppress("IMPLICIT_CAST_TO_ANY")
            return SearchRequest(query!!, lang!!, page, limit)
        }

        /**
         * The serializers are listed in descriptor order. config[1]!! holds because config fills
         * slot 1.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), config[1]!!, Int.serializer(), Int.serializer())

        // cached child serializers; the lang element is contextual with the simple enum serializer as fallback
        private val config: Array<KSerializer<*>?> = arrayOf(null, ContextualSerializer(LangData::class, createSimpleEnumSerializer("insect.identifier.core.api.model.enums.LangData", LangData.values()), emptyArray()), null, null)
    }

}
