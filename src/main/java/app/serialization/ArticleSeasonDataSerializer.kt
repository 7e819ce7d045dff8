/*
 * Round-trips ArticleData.ArticleSeasonData through a plain string: serialize emits serialName,
 * and deserialize looks that string up among all constants and substitutes UNKNOWN for anything
 * unrecognised.
 */
package app.serialization

import api.model.response.ArticleData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ArticleSeasonDataSerializer : KSerializer<ArticleData.ArticleSeasonData> {

    /**
     * The STRING kind tells the format to expect a bare string token, which is why both directions
     * use only encodeString and decodeString.
     */
    override val descriptor = PrimitiveSerialDescriptor("ArticleSeasonData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArticleData.ArticleSeasonData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ArticleData.ArticleSeasonData {
        val body = decoder.decodeString()
        return ArticleData.ArticleSeasonData.values().firstOrNull {
            body == it.serialName
        } ?: ArticleData.ArticleSeasonData.UNKNOWN
    }
}
