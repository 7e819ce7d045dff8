/*
 * Carries an object info response, made of a list of content items, a URL string, an article and a
 * genus. A hand-written kotlinx.serialization serializer maps it to and from a structure of four
 * elements. Each property is nullable, yet every element is declared non-optional, so the input
 * must contain all four keys. The list element is handled by the ListSerializer held at index 0 of
 * the serializers array, while the string and article elements use fixed serializers; all three
 * methods address elements by the descriptor's indices 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.model.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ObjectInfoResponse.Serializer::class)
data class ObjectInfoResponse(
    val content: List<ContentV1ItemResponse>?,
    val urlInfo: String?,
    val article: ArticleData?,
    val genus: String?,
) {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    internal object Serializer : GeneratedSerializer<ObjectInfoResponse> {
        /**
         * The element names here are the keys expected in the input, and their order defines the
         * indices used below.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.response.ObjectInfoResponse", Serializer, 4).apply {
                addElement("content", isOptional = false)
                addElement("urlInfo", isOptional = false)
                addElement("article", isOptional = false)
                addElement("genus", isOptional = false)
            }

        override fun serialize(encoder: Encoder, value: ObjectInfoResponse) {
            encoder.beginStructure(descriptor).run {
                // The stored ListSerializer is non-nullable, so a null content is handled by the
                // nullable encode call rather than by the list serializer.
                encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<ContentV1ItemResponse>>, value.content)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.urlInfo)
                // A null article is written as null; otherwise ArticleData's own serializer writes
                // the nested object.
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    ArticleData.serializer(),
                    value.article
                )
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.genus)
                endStructure(descriptor)
            }
        }

        /**
         * Each entry wraps the matching serializer as nullable, in descriptor order, to mirror the
         * nullable property types.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                (serializers[0] as KSerializer<List<ContentV1ItemResponse>>).nullable,
                String.serializer().nullable,
                ArticleData.serializer().nullable,
                String.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): ObjectInfoResponse = decoder.beginStructure(descriptor).run {
            var flag = true
            var content: List<ContentV1ItemResponse>? = null
            var urlInfo: String? = null
            var article: ArticleData? = null
            var genus: String? = null
            // One bit per decoded element; all four are required.
            var set = 0
            while (flag) {
                // Elements may arrive in any order. An index of -1 ends the loop, and any index
                // above 3 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        // ListSerializer decodes the list item by item with
                        // ContentV1ItemResponse's serializer. An explicit null still marks the key
                        // as present.
                        content = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            serializers[0] as KSerializer<List<ContentV1ItemResponse>>,
                            content
                        ) as List<ContentV1ItemResponse>?
                        set = set or 1
                    }
                    1 -> {
                        urlInfo = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            urlInfo
                        )
                        set = set or 2
                    }
                    2 -> {
                        article = decodeNullableSerializableElement(
                            descriptor,
                            2,
                            ArticleData.serializer(),
                            article
                        ) as ArticleData?
                        set = set or 4
                    }
                    3 -> {
                        genus = decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            genus
                        )
                        set = set or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // For example, input lacking genus sets bits 1, 2 and 4, for a total of 7. Since 7 is
            // not 15, the missing genus key is reported.
            if (set != 15) throwMissingFieldException(set, 15, descriptor)
            // All four properties are nullable, so the decoded values go straight into the
            // constructor without assertions.
            ObjectInfoResponse(content, urlInfo, article, genus)
        }

        // Serializer for the list element; the other positions use fixed serializers.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(ContentV1ItemResponse.serializer()),
            null, null, null
        )
    }

}
