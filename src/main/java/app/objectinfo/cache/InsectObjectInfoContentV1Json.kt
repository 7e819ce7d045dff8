/*
 * Holds the version-one content payload, a nullable list of header/text items plus a nullable URL
 * string, with explicit serializers for the payload and for each item. The payload serializer
 * treats both keys as required: serialize always writes them, nulls included, and deserialize
 * records which keys it met in a bit mask and fails after the loop if either was absent. The
 * nested item serializer instead treats its two strings as optional, leaving out nulls on write
 * and defaulting missing keys to null on read. The items list is serialized element by element
 * through that item serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.objectinfo.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = InsectObjectInfoContentV1Json.Companion.InsectObjectInfoContentV1JsonSerializer::class)
data class InsectObjectInfoContentV1Json(
    val items: List<ContentItemJson>?,
    val urlInfo: String?
) {
    companion object {
        @OptIn(InternalSerializationApi::class)
        internal object InsectObjectInfoContentV1JsonSerializer: GeneratedSerializer<InsectObjectInfoContentV1Json>
        {
            /**
             * Both elements are non-optional, so the decoder expects items and urlInfo keys even
             * when their values are null.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV1Json",
                this,
                2
            ).apply {
                addElement("items", isOptional = false)
                addElement("urlInfo", isOptional = false)
            }

            override fun serialize(encoder: Encoder, value: InsectObjectInfoContentV1Json) {
                encoder.beginStructure(descriptor).apply {
                    // No null check guards these writes, so a null list or URL still appears in
                    // the output as an explicit null rather than being left out.
                    encodeNullableSerializableElement(
                        descriptor,
                        0,
                        ListSerializer(ContentItemJson.serializer()),
                        value.items
                    )
                    encodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        value.urlInfo
                    )
                }.endStructure(descriptor)
            }

            /**
             * Index order must match the descriptor: the nullable list of items first, then the
             * nullable URL string.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                (ListSerializer(ContentItemJson.serializer())).nullable,
                String.serializer().nullable
            )

            override fun deserialize(decoder: Decoder): InsectObjectInfoContentV1Json {
                var v0: List<ContentItemJson>? = null
                var v1: String? = null
                // Bit mask of the elements present in the input; both are required.
                var seen = 0
                decoder.beginStructure(descriptor).apply {
                    var done = true
                    while (done) {
                        when (val i = decodeElementIndex(descriptor)) {
                            -1 -> done = false
                            0 -> {
                                v0 = decodeNullableSerializableElement(
                                    descriptor,
                                    0,
                                    ListSerializer(ContentItemJson.serializer()),
                                    v0
                                )
                                // Bit 1 marks items as seen; it is set after the decode whatever
                                // the result, so a key whose value is null still counts as
                                // present.
                                seen = seen or 1
                            }
                            1 -> {
                                v1 = decodeNullableSerializableElement(
                                    descriptor,
                                    1,
                                    String.serializer(),
                                    v1
                                )
                                // Bit 2 marks urlInfo, so once both keys have been read the mask
                                // equals 3.
                                seen = seen or 2
                            }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }.endStructure(descriptor)
                // Masking with 3 checks both bits at once. For input holding only items, seen is 1
                // and 1 and 3 gives 1, not 3, so decoding fails with a missing-field exception
                // built from seen, the expected mask and the descriptor. With items and urlInfo
                // both given as null, seen is 3 and the record is built with two nulls.
                if ((seen and 3) != 3) {
                    throwMissingFieldException(seen, 3, descriptor)
                }
                return InsectObjectInfoContentV1Json(v0, v1)
            }
        }

    }

    /**
     * Each item carries an optional header and optional text; neither key is required in input,
     * and neither is written when null.
     */
    @Serializable(with = InsectObjectInfoContentV1Json.ContentItemJson.Companion.ContentItemJsonSerializer::class)
    data class ContentItemJson(
        val header: String? = null,
        val text: String? = null
    ) {
        companion object {
            @OptIn(InternalSerializationApi::class)
            internal object ContentItemJsonSerializer: GeneratedSerializer<ContentItemJson>
            {
                /**
                 * The serial name is the dotted string below rather than this Kotlin package, so
                 * moving the class does not change it.
                 */
                override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                    "insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV1Json.ContentItemJson",
                    this,
                    2
                ).apply {
                    addElement("header", isOptional = true)
                    addElement("text", isOptional = true)
                }

                override fun serialize(encoder: Encoder, value: ContentItemJson) {
                    encoder.beginStructure(descriptor).apply {
                        // A null header is written only when the format encodes defaults, so an
                        // item with just text produces a single text key.
                        if (shouldEncodeElementDefault(descriptor, 0) || value.header != null) {
                            encodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                value.header
                            )
                        }
                        if (shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
                            encodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                value.text
                            )
                        }
                    }.endStructure(descriptor)
                }

                override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                    String.serializer().nullable,
                    String.serializer().nullable
                )

                /**
                 * Missing keys keep their null starting values, so an empty object decodes to an
                 * item with both fields null, and any index beyond 1 throws.
                 */
                override fun deserialize(decoder: Decoder): ContentItemJson {
                    var v0: String? = null
                    var v1: String? = null
                    decoder.beginStructure(descriptor).apply {
                        var done = true
                        while (done) {
                            when (val i = decodeElementIndex(descriptor)) {
                                -1 -> done = false
                                0 -> v0 = decodeNullableSerializableElement(
                                    descriptor,
                                    0,
                                    String.serializer(),
                                    v0
                                )
                                1 -> v1 = decodeNullableSerializableElement(
                                    descriptor,
                                    1,
                                    String.serializer(),
                                    v1
                                )
                                else -> throw UnknownFieldException(i)
                            }
                        }
                    }.endStructure(descriptor)
                    return ContentItemJson(v0, v1)
                }
            }

        }
    }
}
