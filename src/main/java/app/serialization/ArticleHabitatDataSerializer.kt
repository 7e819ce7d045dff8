/*
 * Maps ArticleData.ArticleHabitatData to and from a single string: encoding writes the constant's
 * serialName, and decoding scans every constant for an exact, case-sensitive serialName match,
 * falling back to UNKNOWN.
 */
package app.serialization

import api.model.response.ArticleData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ArticleHabitatDataSerializer : KSerializer<ArticleData.ArticleHabitatData> {

    override val descriptor = PrimitiveSerialDescriptor("ArticleHabitatData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArticleData.ArticleHabitatData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ArticleData.ArticleHabitatData {
        val body = decoder.decodeString()
        return ArticleData.ArticleHabitatData.values().firstOrNull {
            // A string equal to no serialName yields UNKNOWN instead of an exception, so decoding
            // of the enclosing data carries on.
            body == it.serialName
        } ?: ArticleData.ArticleHabitatData.UNKNOWN
    }
}
