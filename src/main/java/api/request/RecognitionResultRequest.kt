/*
 * Converts a seven-element recognition request to and from any kotlinx.serialization format with a
 * hand-written GeneratedSerializer. The file-level suppression lets the file call library helpers
 * that the compiler would otherwise reject as not visible. The descriptor fixes the element names
 * at indices 0 to 6, and serialize, the deserialize branches, childSerializers and the config
 * array all follow that order. Deserialize sets one readMask bit per decoded index and rejects
 * input that lacks any element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.request

import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RecognitionResultRequest.RecognitionResultRequestSerializer::class)
data class RecognitionResultRequest(
    @SerialName("fragments") val fragments: Int,
    @SerialName("sharpness") val sharpness: Double?,
    @SerialName("brightness") val brightness: Double?,
    @SerialName("lang") val lang: LangData = LangData.EN,
    @SerialName("prem") val prem: Boolean,
    @SerialName("droid") val droid: Boolean = true,
    @SerialName("ml_id") val mlId: Int?
){

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object RecognitionResultRequestSerializer : GeneratedSerializer<RecognitionResultRequest> {

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.RecognitionResultRequest", this, 7).apply {
            // Each element is added with isOptional false, so the constructor defaults for lang
            // and droid apply only to Kotlin callers and never to decoded input.
            addElement("fragments", false); addElement("sharpness", false); addElement("brightness", false); addElement("lang", false); addElement("prem", false); addElement("droid", false); addElement("ml_id", false) }

        override fun serialize(encoder: Encoder, value: RecognitionResultRequest) {
            val structure: CompositeEncoder = encoder.beginStructure(descriptor)
            structure.encodeIntElement(descriptor, 0, value.fragments)
            // A null sharpness, brightness or mlId is still handed to the encoder as an element
            // value, so this method always writes all seven elements.
            structure.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.sharpness)
            structure.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.brightness)
            // This cast is unchecked. At run time, config[3] uses a LangData serializer from the
            // encoder's module if one is registered, and the simple enum fallback if not.
            structure.encodeSerializableElement(descriptor, 3, config[3] as KSerializer<LangData>, value.lang)
            structure.encodeBooleanElement(descriptor, 4, value.prem)
            structure.encodeBooleanElement(descriptor, 5, value.droid)
            structure.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.mlId)
            structure.endStructure(descriptor)
        }

        /**
         * The order must match the descriptor indices. The non-null assertion on config[3] holds
         * because config fills slot 3.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Double.serializer().nullable, Double.serializer().nullable, config[3]!!, Boolean.serializer(), Boolean.serializer(), Int.serializer().nullable)


        override fun deserialize(decoder: Decoder): RecognitionResultRequest {
            val structure: CompositeDecoder = decoder.beginStructure(descriptor)
            var fragments: Int
            var sharpness: Double? = null
            var brightness: Double? = null
            var lang: LangData? = null
            // fragments, prem and droid get placeholder values only for definite assignment. The
            // mask check rejects input in which any of them was not decoded, so no placeholder
            // reaches the constructor.
            var prem: Boolean = false
            var droid: Boolean = false
            var mlId: Int? = null
            var readField: Boolean
            // Bit i records that index i was decoded, from 0b1 for fragments up to 0b1000000 for
            // mlId. A complete input gives 0b1111111, which is 127.
            var readMask = 0
            fragments = 0
            readField = true
            // The loop ends when decodeElementIndex returns -1, and any index outside 0 to 6
            // throws UnknownFieldException. Each branch reassigns its variable, so a repeated
            // element keeps the last value decoded.
            while (readField) {
                when (val index = structure.decodeElementIndex(descriptor)) {
                    -1 -> readField = false
                    0 -> { fragments = structure.decodeIntElement(descriptor, 0); readMask = readMask or 0b1 }
                    1 -> { sharpness = structure.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), sharpness); readMask = readMask or 0b10 }
                    2 -> { brightness = structure.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), brightness); readMask = readMask or 0b100 }
                    3 -> { lang = structure.decodeSerializableElement(descriptor, 3, config[3] as KSerializer<LangData>, lang); readMask = readMask or 0b1000 }
                    4 -> { prem = structure.decodeBooleanElement(descriptor, 4); readMask = readMask or 0b10000 }
                    5 -> { droid = structure.decodeBooleanElement(descriptor, 5); readMask = readMask or 0b100000 }
                    6 -> { mlId = structure.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), mlId); readMask = readMask or 0b1000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // For example, input without droid leaves readMask at 0b1011111. The check below then
            // fails and throwMissingFieldException reports droid, even though droid has a default.
            structure.endStructure(descriptor)
            // every element is required
            if (0b1111111 != (readMask and 0b1111111)) { throwMissingFieldException(readMask, 0b1111111, descriptor) }
            // lang!! cannot fail once the mask check passes, because bit 0b1000 is set only after
            // lang receives a decoded non-null value.
            @Suppress("IMPLICIT_CAST_TO_ANY")
            return RecognitionResultRequest(fragments, sharpness, brightness, lang!!, prem, droid, mlId)
        }

        // cached child serializers; the lang element is contextual with the simple enum serializer as fallback
        private val config: Array<KSerializer<*>?> = arrayOf(null, null, null, ContextualSerializer(LangData::class, createSimpleEnumSerializer("insect.identifier.core.api.model.enums.LangData", LangData.values()), emptyArray()), null, null, null)
    }
}
