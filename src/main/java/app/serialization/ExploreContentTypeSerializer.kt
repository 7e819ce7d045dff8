/*
 * Reads and writes ExploreContentType as its serialName string; decoding an unrecognised name
 * returns UNKNOWN instead of throwing.
 */
package app.serialization

import api.model.enums.ExploreContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ExploreContentTypeSerializer : KSerializer<ExploreContentType> {

    override val descriptor = PrimitiveSerialDescriptor("ExploreContentTypeData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ExploreContentType) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ExploreContentType {
        val body = decoder.decodeString()
        // Each call walks values() in declaration order and stops at the first constant whose
        // serialName equals the decoded string.
        return ExploreContentType.values().firstOrNull {
            body == it.serialName
        } ?: ExploreContentType.UNKNOWN
    }
}
