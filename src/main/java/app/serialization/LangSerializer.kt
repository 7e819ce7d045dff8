/*
 * Maps LangData to its serialName string and back, iterating entries for the first exact match and
 * returning UNKNOWN when the decoded text matches none.
 */
package app.serialization

import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LangSerializer : KSerializer<LangData> {

    /**
     * Registered as a STRING primitive, so LangData appears in the output as a bare string value.
     */
    override val descriptor = PrimitiveSerialDescriptor("LangData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LangData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): LangData {
        val body = decoder.decodeString()
        return LangData.entries.firstOrNull {
            body == it.serialName
        } ?: LangData.UNKNOWN
    }
}
