package api.request

import He.B_2
import He.C0_2
import He.F_2
import He.l0_2
import He.p0_2
import Je.G_2
import api.enums.LangData
import api.enums.ObjectTypeData

@De.j_2
data class WikiRefRequest(
		val gid: List<GidItem>,
		val lang: LangData = LangData.EN,
) {

	// Used by the serializer: fails unless every field was read
	constructor(seen: Int, gid: List<GidItem>?, lang: LangData?) : this(
		run {
			// Bit 0 is gid and bit 1 is lang, and 3 requires both. For example, seen = 1 (lang
			// absent) fails here.
			if (3 != (seen and 3)) {
				l0_2.a(seen, 3, WikiRefRequestSerializer.a())
			}
			gid!!
		},
		lang!!
	)

	@De.j_2
	data class GidItem(
			val type: ObjectTypeData = ObjectTypeData.INSECT,
			val id: String,
	) {

		// Used by the serializer: "id" is required, a missing "type" falls back to INSECT
		constructor(seen: Int, type: ObjectTypeData?, id: String?) : this(
			run {
				// Only bit 1 ("id") is required. seen = 2 yields INSECT, and seen = 3 keeps the
				// decoded type.
				if (2 != (seen and 2)) {
					l0_2.a(seen, 2, GidItemSerializer.a())
				}
				if ((seen and 1) == 0) ObjectTypeData.INSECT else type!!
			},
			id!!
		)

		object GidItemSerializer : F_2<GidItem> {
			private val descriptor: Fe.f_2 =
				p0_2("insect.identifier.core.api.model.request.WikiRefRequest.GidItem", this, 2).apply {
					b("type", true)
					b("id", false)
				}

			override fun a(): Fe.f_2 {
				return descriptor
			}

			// "type" is always written, even when it equals INSECT, so the output always carries
			// both elements.
			override fun b(encoder: G_2, value: GidItem) {
				val output = encoder.c(descriptor)
				run {
					output.p(
						descriptor,
						0,
						GidItem.childSerializers[0]!!,
						value.type
					)
				}
				run {
					output.t(descriptor, 1, value.id)
				}
				output.b(descriptor)
			}

			// Index 1 uses C0_2.a directly because childSerializers holds null for "id".
			override fun c(): Array<De.d_2<*>> {
				return arrayOf(
					GidItem.childSerializers[0]!!,
					C0_2.a
				)
			}

			override fun d(decoder: Ge.d_2): GidItem {
				val descriptor: Fe.f_2 = this.descriptor
				val input = decoder.c(descriptor)
				var bitMask0 = 0
				var type: ObjectTypeData? = null
				var id: String? = null
				var readMore = true
				var index: Int
				while (readMore) {
					index = input.m(descriptor)
					when (index) {
						-1 -> readMore = false

						0 -> {
							// The cast narrows the untyped result that comes from
							// childSerializers.
							type = input.C(this.descriptor, 0, GidItem.childSerializers[0]!!, type) as ObjectTypeData
							bitMask0 = bitMask0 or 0x00000001
						}
						1 -> {
							id = input.g(this.descriptor, 1)
							bitMask0 = bitMask0 or 0x00000002
						}
						else -> throw De.p_2(index)
					}
				}

				input.b(descriptor)
				return GidItem(
					bitMask0,
					type,
					id
				)
			}
		}


		companion object {
			// Element serializers by index; "id" needs none
			@Suppress("UNCHECKED_CAST")
			@JvmField
			val childSerializers: Array<De.d_2<Any?>?> = arrayOf(
				De.b_2(
					ObjectTypeData::class,
					B_2.b("insect.identifier.core.api.model.enums.ObjectTypeData", ObjectTypeData.values()),
					arrayOf<De.d_2<*>>()
				) as De.d_2<Any?>,
				null
			)

			fun serializer(): De.d_2<GidItem> {
				return GidItemSerializer
			}
		}
	}

	/**
	 * Indices 0 and 1 here must follow the order of childSerializers and the bits set in the
	 * decoder.
	 */
	object WikiRefRequestSerializer : F_2<WikiRefRequest> {
		private val descriptor: Fe.f_2 =
			p0_2("insect.identifier.core.api.model.request.WikiRefRequest", this, 2).apply {
				b("gid", false)
				b("lang", false)
			}

		override fun a(): Fe.f_2 {
			return descriptor
		}

		override fun b(encoder: G_2, value: WikiRefRequest) {
			val output = encoder.c(descriptor)
			run {
				output.p(
					descriptor,
					0,
					WikiRefRequest.childSerializers[0],
					value.gid
				)
			}
			run {
				output.p(descriptor, 1, WikiRefRequest.childSerializers[1], value.lang)
			}
			output.b(descriptor)
		}

		override fun c(): Array<De.d_2<*>> {
			return arrayOf(
				WikiRefRequest.childSerializers[0],
				WikiRefRequest.childSerializers[1]
			)
		}

		/**
		 * Needed for the cast to List<GidItem>, whose element type cannot be checked at runtime
		 * because of generic erasure.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun d(decoder: Ge.d_2): WikiRefRequest {
			val descriptor: Fe.f_2 = this.descriptor
			val input = decoder.c(descriptor)
			var bitMask0 = 0
			var gid: List<GidItem>? = null
			var lang: LangData? = null
			var readMore = true
			var index: Int
			while (readMore) {
				index = input.m(descriptor)
				when (index) {
					-1 -> readMore = false

					0 -> {
						gid = input.C(descriptor, 0, WikiRefRequest.childSerializers[0], gid) as List<GidItem>
						bitMask0 = bitMask0 or 0x00000001
					}
					1 -> {
						lang = input.C(descriptor, 1, WikiRefRequest.childSerializers[1], lang) as LangData
						bitMask0 = bitMask0 or 0x00000002
					}
					else -> throw De.p_2(index)
				}
			}

			input.b(descriptor)
			return WikiRefRequest(bitMask0, gid, lang)
		}
	}


	/**
	 * Entries are looked up by element index from both the encoder and the decoder, so reordering
	 * them breaks both.
	 */
	companion object {
		// Element serializers by index
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val childSerializers: Array<De.d_2<Any?>> = arrayOf(
			He.f_2(GidItem.GidItemSerializer) as De.d_2<Any?>,
			De.b_2(
				LangData::class,
				B_2.b("insect.identifier.core.api.model.enums.LangData", LangData.values()),
				arrayOf<De.d_2<*>>()
			) as De.d_2<Any?>
		)

		fun serializer(): De.d_2<WikiRefRequest> {
			return WikiRefRequestSerializer
		}
	}
}
