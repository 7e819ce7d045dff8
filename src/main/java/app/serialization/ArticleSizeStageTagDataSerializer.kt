/*
 * Serializes ArticleData.ArticleSizeStageTagData as the string in its serialName and restores it
 * by exact lookup over all constants, returning UNKNOWN for unmatched text.
 */
package app.serialization

import api.model.response.ArticleData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ArticleSizeStageTagDataSerializer : KSerializer<ArticleData.ArticleSizeStageTagData> {

    override val descriptor = PrimitiveSerialDescriptor("ArticleSizeStageTagData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArticleData.ArticleSizeStageTagData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ArticleData.ArticleSizeStageTagData {
        val body = decoder.decodeString()
        // The decoded text is compared as-is, with no trimming or case folding, so a trailing
        // space makes it miss every constant and return UNKNOWN.
        return ArticleData.ArticleSizeStageTagData.values().firstOrNull {
            body == it.serialName
        } ?: ArticleData.ArticleSizeStageTagData.UNKNOWN
    }
}
