/*
 * Encodes ArticleData.ArticleInsectTypeData as its serialName string and decodes by comparing the
 * string with each constant's serialName, returning UNKNOWN when none matches.
 */
package app.serialization

import api.model.response.ArticleData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ArticleInsectTypeDataSerializer : KSerializer<ArticleData.ArticleInsectTypeData> {

    override val descriptor = PrimitiveSerialDescriptor("ArticleInsectTypeData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArticleData.ArticleInsectTypeData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ArticleData.ArticleInsectTypeData {
        val body = decoder.decodeString()
        // firstOrNull returns the earliest-declared constant with a matching serialName, so
        // declaration order decides the result if two constants share one; no match gives UNKNOWN.
        return ArticleData.ArticleInsectTypeData.values().firstOrNull {
            body == it.serialName
        } ?: ArticleData.ArticleInsectTypeData.UNKNOWN
    }
}
