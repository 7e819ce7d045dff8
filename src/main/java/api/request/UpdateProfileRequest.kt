/*
 * Converts a profile update request with three nullable fields to and from kotlinx.serialization
 * structures. serialize writes name, avatar and profile at element indexes 0, 1 and 2. deserialize
 * reads elements in whatever order the decoder gives them and sets one bit per index it sees. It
 * then passes that mask to the secondary constructor, which rejects the input unless all three
 * bits are set. A key must therefore be present even when its value is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UpdateProfileRequest.UpdateProfileRequestSerializer::class)
data class UpdateProfileRequest(
		val name: String?,
		val avatar: String?,
		val profile: ProfileRequest?,
) {

	// Used by the serializer: fails unless every field was read
	constructor(seen: Int, name: String?, avatar: String?, profile: ProfileRequest?) : this(
		kotlin.run {
			// Mask 7 covers bits 0, 1 and 2. For example, seen = 5 (avatar never read) gives 5 and
			// 7 = 5, which is not 7, so the call throws.
			if (7 != (seen and 7)) {
				throwMissingFieldException(seen, 7, UpdateProfileRequestSerializer.descriptor)
			}
			name
		},
		avatar,
		profile
	)

	object UpdateProfileRequestSerializer : GeneratedSerializer<UpdateProfileRequest> {
		override val descriptor: SerialDescriptor =
			PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.UpdateProfileRequest", this, 3).apply {
				// Marking every element non-optional matches the constructor's all-bits check.
				addElement("name", false)
				addElement("avatar", false)
				addElement("profile", false)
			}

		override fun serialize(encoder: Encoder, value: UpdateProfileRequest) {
			// Each element is written in index order, null or not, between beginStructure and
			// endStructure.
			val output = encoder.beginStructure(descriptor)
			run {
				output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
			}
			run {
				output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.avatar)
			}
			run {
				output.encodeNullableSerializableElement(descriptor, 2, ProfileRequest.serializer(), value.profile)
			}
			output.endStructure(descriptor)
		}

		override fun childSerializers(): Array<KSerializer<*>> {
			return arrayOf(
				String.serializer().nullable,
				String.serializer().nullable,
				ProfileRequest.serializer().nullable
			)
		}

		override fun deserialize(decoder: Decoder): UpdateProfileRequest {
			val descriptor: SerialDescriptor = this.descriptor
			val input = decoder.beginStructure(descriptor)
			var bitMask0 = 0
			var name: String? = null
			var avatar: String? = null
			var profile: ProfileRequest? = null
			var readMore = true
			var index: Int
			while (readMore) {
				// -1 ends the loop, indexes 0 to 2 fill fields, and any other index throws
				// UnknownFieldException.
				index = input.decodeElementIndex(descriptor)
				when (index) {
					-1 -> readMore = false

					0 -> {
						name = input.decodeNullableSerializableElement(this.descriptor, 0, String.serializer(), name)
						// The bit is set even when the decoded value is null, so an explicit null
						// counts as present.
						bitMask0 = bitMask0 or 0x00000001
					}
					1 -> {
						avatar = input.decodeNullableSerializableElement(this.descriptor, 1, String.serializer(), avatar)
						bitMask0 = bitMask0 or 0x00000002
					}
					2 -> {
						profile =
							input.decodeNullableSerializableElement(this.descriptor, 2, ProfileRequest.serializer(), profile)
						bitMask0 = bitMask0 or 0x00000004
					}
					else -> throw UnknownFieldException(index)
				}
			}

			input.endStructure(descriptor)
			// The mask-taking constructor enforces that all elements were present.
			return UpdateProfileRequest(bitMask0, name, avatar, profile)
		}
	}


}
