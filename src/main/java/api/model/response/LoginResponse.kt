/*
 * Holds a login result, a token string and a Long named exp, and serializes it through a
 * hand-written kotlinx.serialization serializer. Both elements are primitives, so they are written
 * and read with the string and long element calls rather than through a serializers array.
 * Decoding fails unless both keys are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.model.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LoginResponse.Serializer::class)
data class LoginResponse(
    val token: String,
    val exp: Long,
) {

    @OptIn(InternalSerializationApi::class)
    internal object Serializer : GeneratedSerializer<LoginResponse> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.response.LoginResponse", Serializer, 2).apply {
                addElement("token", isOptional = false)
                addElement("exp", isOptional = false)
            }

        override fun serialize(encoder: Encoder, value: LoginResponse) {
            encoder.beginStructure(descriptor).run {
                // Indices 0 and 1 must match the order of the addElement calls in the descriptor.
                encodeStringElement(descriptor, 0, value.token)
                encodeLongElement(descriptor, 1, value.exp)
                endStructure(descriptor)
            }
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                Long.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): LoginResponse = decoder.beginStructure(descriptor).run {
            var flag = true
            var token: String? = null
            // exp starts at 0L only as a placeholder; bit 2 in set is what records whether it was
            // actually read.
            var exp = 0L
            // One bit per decoded element; both are required.
            var set = 0
            while (flag) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        token = decodeStringElement(descriptor, 0)
                        set = set or 1
                    }
                    1 -> {
                        exp = decodeLongElement(descriptor, 1)
                        set = set or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // For example, input with a token but no exp leaves set at 1, so the check throws
            // instead of building a response with exp 0.
            if (set != 3) throwMissingFieldException(set, 3, descriptor)
            // token!! holds, because a set value of 3 means index 0 was decoded, and
            // decodeStringElement returns a non-null String.
            LoginResponse(token!!, exp)
        }
    }

}
