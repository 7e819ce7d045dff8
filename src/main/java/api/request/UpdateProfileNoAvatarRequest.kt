/*
 * Converts a profile update carrying an optional name and an optional nested ProfileRequest to and
 * from kotlinx.serialization formats with a hand-written GeneratedSerializer. Serialize passes
 * both values through the nullable path, and deserialize records each seen index in readMask and
 * rejects input that lacks either element. The nested profile is always read and written by
 * ProfileRequest's own serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.request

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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UpdateProfileNoAvatarRequest.UpdateProfileNoAvatarRequestSerializer::class)
data class UpdateProfileNoAvatarRequest(
    /** name => String?|null */
    @SerialName("name") val name: String?,
    @SerialName("profile") val profile: ProfileRequest?
){

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object UpdateProfileNoAvatarRequestSerializer : GeneratedSerializer<UpdateProfileNoAvatarRequest> {

        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.UpdateProfileNoAvatarRequest", this, 2).apply {
            // Both elements are non-optional, so decoded input must contain each of them, even
            // when its value is null.
            addElement("name", false); addElement("profile", false) }

        override fun serialize(encoder: Encoder, value: UpdateProfileNoAvatarRequest) {
            val structure: CompositeEncoder = encoder.beginStructure(descriptor)
            // A null name or profile is still handed to the encoder as an element value. This
            // method never skips either element.
            structure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            structure.encodeNullableSerializableElement(descriptor, 1, ProfileRequest.serializer(), value.profile)
            structure.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): UpdateProfileNoAvatarRequest {
            val structure: CompositeDecoder = decoder.beginStructure(descriptor)
            var name: String? = null
            var profile: ProfileRequest? = null
            var readField: Boolean
            // Bit 1 marks name and bit 2 marks profile, written in decimal here. Together they
            // equal the mask 0b11.
            var readMask = 0
            readField = true
            // The loop ends on -1, and any index above 1 throws UnknownFieldException. A repeated
            // element replaces the earlier value.
            while (readField) {
                when (val index = structure.decodeElementIndex(descriptor)) {
                    -1 -> readField = false
                    0 -> { name = structure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name); readMask = readMask or 1 }
                    1 -> { profile = structure.decodeNullableSerializableElement(descriptor, 1, ProfileRequest.serializer(), profile); readMask = readMask or 2 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // For example, input with only name leaves readMask at 1, which fails against 0b11.
            // throwMissingFieldException then reports profile, even though a null profile would
            // have been accepted.
            structure.endStructure(descriptor)
            // both elements are required, even when null
            if (0b11 != (readMask and 0b11)) { throwMissingFieldException(readMask, 0b11, descriptor) }
            // No assertions are needed here, because both properties are nullable and a decoded
            // null passes straight through.
            return UpdateProfileNoAvatarRequest(name, profile)
        }

        /**
         * The nullable wrappers match the nullable encode and decode calls, in descriptor order.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, ProfileRequest.serializer().nullable)
    }

}
