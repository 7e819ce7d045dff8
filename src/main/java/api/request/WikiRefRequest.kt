/*
 * Converts a wiki reference request, made of a list of GidItem entries plus a language, to and
 * from kotlinx.serialization structures. Both levels follow the same pattern. deserialize collects
 * elements into local variables and a bit mask. A mask-taking constructor then throws if a
 * required bit is missing and substitutes the default for an absent optional element. Enum
 * elements go through a ContextualSerializer that wraps a simple enum serializer. These
 * serializers are held in companion childSerializers arrays, which serialize, deserialize and
 * childSerializers() share by index. The gid list reuses GidItemSerializer through
 * ArrayListSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.request

import app.model.ObjectTypeData
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.ContextualSerializer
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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

@Serializable(with = WikiRefRequest.WikiRefRequestSerializer::class)
data class WikiRefRequest(
		val gid: List<GidItem>,
		val lang: LangData = LangData.EN,
) {

	// Used by the serializer: "gid" is required, a missing "lang" falls back to EN
	constructor(seen: Int, gid: List<GidItem>?, lang: LangData?) : this(
		kotlin.run {
			// Bit 0 is gid and bit 1 is lang, and only bit 0 is required. For example, seen = 1
			// (lang absent) yields EN.
			if (1 != (seen and 1)) {
				throwMissingFieldException(seen, 1, WikiRefRequestSerializer.descriptor)
			}
			// This is reached only when bit 0 is set, which means the gid branch of deserialize
			// assigned the value.
			gid!!
		},
		if ((seen and 2) == 0) LangData.EN else lang!!
	)

	@Serializable(with = WikiRefRequest.GidItem.GidItemSerializer::class)
	data class GidItem(
			val type: ObjectTypeData = ObjectTypeData.INSECT,
			val id: String,
	) {

		// Used by the serializer: "id" is required, a missing "type" falls back to INSECT
		constructor(seen: Int, type: ObjectTypeData?, id: String?) : this(
			kotlin.run {
				// For GidItem, bit 0 is type and bit 1 is id. seen = 2 (type absent) yields
				// INSECT, while seen = 1 throws because id is missing.
				if (2 != (seen and 2)) {
					throwMissingFieldException(seen, 2, GidItemSerializer.descriptor)
				}
				// The run block checks id first and then returns the value for the first
				// constructor argument, type.
				if ((seen and 1) == 0) ObjectTypeData.INSECT else type!!
			},
			id!!
		)

		object GidItemSerializer : GeneratedSerializer<GidItem> {
			override val descriptor: SerialDescriptor =
				PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.WikiRefRequest.GidItem", this, 2).apply {
					// true marks type as optional, matching the INSECT fallback in the
					// constructor.
					addElement("type", true)
					addElement("id", false)
				}

			override fun serialize(encoder: Encoder, value: GidItem) {
				val output = encoder.beginStructure(descriptor)
				run {
					// type is always written, even when it equals the default INSECT.
					output.encodeSerializableElement(
						descriptor,
						0,
						GidItem.childSerializers[0]!!,
						value.type
					)
				}
				run {
					// id is written as a primitive string, so it needs no entry in
					// childSerializers.
					output.encodeStringElement(descriptor, 1, value.id)
				}
				output.endStructure(descriptor)
			}

			// Index 1 uses String.serializer() directly because childSerializers holds null for "id".
			override fun childSerializers(): Array<KSerializer<*>> {
				return arrayOf(
					GidItem.childSerializers[0]!!,
					String.serializer()
				)
			}

			override fun deserialize(decoder: Decoder): GidItem {
				val descriptor: SerialDescriptor = this.descriptor
				val input = decoder.beginStructure(descriptor)
				var bitMask0 = 0
				var type: ObjectTypeData? = null
				var id: String? = null
				var readMore = true
				var index: Int
				while (readMore) {
					index = input.decodeElementIndex(descriptor)
					when (index) {
						-1 -> readMore = false

						0 -> {
							// The shared serializer is typed as Any?, so its result is cast back
							// to ObjectTypeData.
							type = input.decodeSerializableElement(this.descriptor, 0, GidItem.childSerializers[0]!!, type) as ObjectTypeData
							bitMask0 = bitMask0 or 0x00000001
						}
						1 -> {
							// If id appears again, the later value replaces the earlier one, and
							// the bit is simply set again.
							id = input.decodeStringElement(this.descriptor, 1)
							bitMask0 = bitMask0 or 0x00000002
						}
						else -> throw UnknownFieldException(index)
					}
				}

				input.endStructure(descriptor)
				return GidItem(
					bitMask0,
					type,
					id
				)
			}
		}


		// The array is indexed like the descriptor elements. Slot 1 is null, which is why
		// serialize and deserialize handle id with the string methods.
		companion object {
			// Element serializers by index; "id" needs none
			@Suppress("UNCHECKED_CAST")
			@JvmField
			val childSerializers: Array<KSerializer<Any?>?> = arrayOf(
				ContextualSerializer(
					ObjectTypeData::class,
					createSimpleEnumSerializer("insect.identifier.core.api.model.enums.ObjectTypeData", ObjectTypeData.values()),
					arrayOf<KSerializer<*>>()
				) as KSerializer<Any?>,
				null
			)
		}
	}

	object WikiRefRequestSerializer : GeneratedSerializer<WikiRefRequest> {
		override val descriptor: SerialDescriptor =
			PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.request.WikiRefRequest", this, 2).apply {
				// gid is required and lang is optional, matching the constructor's check of bit 0
				// and its EN fallback for bit 1.
				addElement("gid", false)
				addElement("lang", true)
			}

		override fun serialize(encoder: Encoder, value: WikiRefRequest) {
			val output = encoder.beginStructure(descriptor)
			run {
				// Each list item passes through GidItemSerializer.serialize via the
				// ArrayListSerializer in slot 0.
				output.encodeSerializableElement(
					descriptor,
					0,
					WikiRefRequest.childSerializers[0],
					value.gid
				)
			}
			run {
				// lang is always written, even when it is the default EN.
				output.encodeSerializableElement(descriptor, 1, WikiRefRequest.childSerializers[1], value.lang)
			}
			output.endStructure(descriptor)
		}

		override fun childSerializers(): Array<KSerializer<*>> {
			return arrayOf(
				WikiRefRequest.childSerializers[0],
				WikiRefRequest.childSerializers[1]
			)
		}

		/**
		 * Needed for the casts from Any? back to List<GidItem> and LangData.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun deserialize(decoder: Decoder): WikiRefRequest {
			val descriptor: SerialDescriptor = this.descriptor
			val input = decoder.beginStructure(descriptor)
			var bitMask0 = 0
			var gid: List<GidItem>? = null
			var lang: LangData? = null
			var readMore = true
			var index: Int
			while (readMore) {
				index = input.decodeElementIndex(descriptor)
				when (index) {
					-1 -> readMore = false

					0 -> {
						gid = input.decodeSerializableElement(descriptor, 0, WikiRefRequest.childSerializers[0], gid) as List<GidItem>
						bitMask0 = bitMask0 or 0x00000001
					}
					1 -> {
						lang = input.decodeSerializableElement(descriptor, 1, WikiRefRequest.childSerializers[1], lang) as LangData
						bitMask0 = bitMask0 or 0x00000002
					}
					else -> throw UnknownFieldException(index)
				}
			}

			input.endStructure(descriptor)
			// The constructor turns the mask into either a missing-field exception or the EN
			// default.
			return WikiRefRequest(bitMask0, gid, lang)
		}
	}


	/**
	 * Slot 0 serializes the gid list, and slot 1 serializes LangData through a
	 * ContextualSerializer. That serializer uses a contextual serializer from the encoder's module
	 * when one is registered for LangData, and otherwise falls back to the simple enum serializer.
	 */
	companion object {
		// Element serializers by index
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val childSerializers: Array<KSerializer<Any?>> = arrayOf(
			ArrayListSerializer(GidItem.GidItemSerializer) as KSerializer<Any?>,
			ContextualSerializer(
				LangData::class,
				createSimpleEnumSerializer("insect.identifier.core.api.model.enums.LangData", LangData.values()),
				arrayOf<KSerializer<*>>()
			) as KSerializer<Any?>
		)
	}
}
