/*
 * Encodes ObjectTypeData as its serialName string and decodes by searching the entries for that
 * name.
 */
package app.serialization

import app.model.ObjectTypeData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ObjectTypeDataSerializer : KSerializer<ObjectTypeData> {
    /**
     * A primitive string descriptor makes formats such as JSON write the value as a bare string
     * rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ObjectTypeData", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ObjectTypeData) {
        encoder.encodeString(value.serialName)
    }

    override fun deserialize(decoder: Decoder): ObjectTypeData {
        // Matching is exact and case sensitive, so a name differing only in letter case also falls
        // back.
        val serialName = decoder.decodeString()
        // Names without a matching entry fall back to UNKNOWN.
        return ObjectTypeData.entries.find { it.serialName == serialName } ?: ObjectTypeData.UNKNOWN
    }
}
