/*
 * Converts ArticleData.ArticleImpactTagData to its serialName string on encode and back on decode,
 * picking the first constant whose serialName equals the decoded text.
 */
package app.serialization

import api.model.response.ArticleData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ArticleImpactTagDataSerializer : KSerializer<ArticleData.ArticleImpactTagData> {

    override val descriptor = PrimitiveSerialDescriptor("ArticleImpactTagData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArticleData.ArticleImpactTagData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ArticleData.ArticleImpactTagData {
        val body = decoder.decodeString()
        // Matching is exact and case-sensitive, so text with different casing, or text found in no
        // constant, yields UNKNOWN rather than an exception.
        return ArticleData.ArticleImpactTagData.values().firstOrNull {
            body == it.serialName
        } ?: ArticleData.ArticleImpactTagData.UNKNOWN
    }
}
