/*
 * Serializes InsectPopularGroup, imported as an alias of InsectPopularGroupData, as its serialName
 * string, and decodes by exact serialName match across all constants, defaulting to UNKNOWN.
 */
package app.serialization

import insect.identifier.core.api.model.enums.InsectPopularGroupData as InsectPopularGroup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class InsectMelroNorSerializer : KSerializer<InsectPopularGroup> {

    override val descriptor = PrimitiveSerialDescriptor("InsectMelroNorData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: InsectPopularGroup) {
        encoder.encodeString(value.serialName)
    }

    /**
     * Unmatched text maps to UNKNOWN instead of raising an error, so one unexpected value leaves
     * the surrounding object decodable.
     */
    override fun deserialize(decoder: Decoder): InsectPopularGroup {
        val body = decoder.decodeString()
        return InsectPopularGroup.values().firstOrNull {
            body == it.serialName
        } ?: InsectPopularGroup.UNKNOWN
    }
}
