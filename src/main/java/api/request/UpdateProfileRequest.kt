package api.request

import He.C0_2
import He.F_2
import He.l0_2
import He.p0_2
import Je.G_2

@De.j_2
data class UpdateProfileRequest(
		val name: String?,
		val avatar: String?,
		val profile: ProfileRequest?,
) {

	// Used by the serializer: fails unless every field was read
	constructor(seen: Int, name: String?, avatar: String?, profile: ProfileRequest?) : this(
		run {
			// Bits 0, 1 and 2 stand for name, avatar and profile, so 7 means all three were read.
			// Input without avatar gives seen = 5 and fails here. A field sent as null still sets
			// its bit.
			if (7 != (seen and 7)) {
				l0_2.a(seen, 7, UpdateProfileRequestSerializer.a())
			}
			name
		},
		avatar,
		profile
	)

	object UpdateProfileRequestSerializer : F_2<UpdateProfileRequest> {
		// Element indices 0..2 set here must match the bit positions in the decoder and the mask
		// of 7 in the constructor.
		private val descriptor: Fe.f_2 =
			p0_2("insect.identifier.core.api.model.request.UpdateProfileRequest", this, 3).apply {
				b("name", false)
				b("avatar", false)
				b("profile", false)
			}

		override fun a(): Fe.f_2 {
			return descriptor
		}

		override fun b(encoder: G_2, value: UpdateProfileRequest) {
			val output = encoder.c(descriptor)
			run {
				output.u(descriptor, 0, C0_2.a, value.name)
			}
			run {
				output.u(descriptor, 1, C0_2.a, value.avatar)
			}
			run {
				output.u(descriptor, 2, ProfileRequest.serializer(), value.profile)
			}
			output.b(descriptor)
		}

		override fun c(): Array<De.d_2<*>> {
			return arrayOf(
				Ee.a_2.b(C0_2.a),
				Ee.a_2.b(C0_2.a),
				Ee.a_2.b(ProfileRequest.serializer())
			)
		}

		override fun d(decoder: Ge.d_2): UpdateProfileRequest {
			val descriptor: Fe.f_2 = this.descriptor
			val input = decoder.c(descriptor)
			var bitMask0 = 0
			var name: String? = null
			var avatar: String? = null
			var profile: ProfileRequest? = null
			var readMore = true
			var index: Int
			while (readMore) {
				index = input.m(descriptor)
				when (index) {
					-1 -> readMore = false

					0 -> {
						name = input.r(this.descriptor, 0, C0_2.a, name)
						bitMask0 = bitMask0 or 0x00000001
					}
					1 -> {
						avatar = input.r(this.descriptor, 1, C0_2.a, avatar)
						bitMask0 = bitMask0 or 0x00000002
					}
					2 -> {
						profile =
							input.r(this.descriptor, 2, ProfileRequest.serializer(), profile)
						bitMask0 = bitMask0 or 0x00000004
					}
					else -> throw De.p_2(index)
				}
			}

			input.b(descriptor)
			// The mask goes to the checking constructor, so a missing field fails there rather
			// than in this loop.
			return UpdateProfileRequest(bitMask0, name, avatar, profile)
		}
	}


	companion object {
		fun serializer(): De.d_2<UpdateProfileRequest> {
			return UpdateProfileRequestSerializer
		}
	}
}
