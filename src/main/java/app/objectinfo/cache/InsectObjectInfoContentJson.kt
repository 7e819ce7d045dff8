/*
 * Holds a cache record with two optional content slots, a version-one content object and a content
 * type value, plus a hand-written serializer for it. Writing goes through serialize, which emits
 * each slot only when it is non-null or the format asks for defaults. Reading goes through
 * deserialize, which loops over element indices until the decoder reports the end. Both directions
 * share the two-element descriptor, whose indices 0 and 1 must stay aligned with the order in
 * childSerializers and with the when branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.objectinfo.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = InsectObjectInfoContentJson.Companion.InsectObjectInfoContentJsonSerializer::class)
data class InsectObjectInfoContentJson(
    val contentV1: InsectObjectInfoContentV1Json? = null,
    val contentV2: EnumContentTypes? = null
) {
    companion object {
        @OptIn(InternalSerializationApi::class)
        internal object InsectObjectInfoContentJsonSerializer: GeneratedSerializer<InsectObjectInfoContentJson>
        {
            /**
             * The order of addElement calls fixes what indices 0 and 1 mean everywhere else in
             * this serializer, and marking both optional lets a decoder accept input that leaves
             * out either key.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentJson",
                this,
                2
            ).apply {
                addElement("contentV1", isOptional = true)
                addElement("contentV2", isOptional = true)
            }

            override fun serialize(encoder: Encoder, value: InsectObjectInfoContentJson) {
                encoder.beginStructure(descriptor).apply {
                    // A null slot is skipped unless the format encodes defaults, so a value with
                    // contentV1 = null and a non-null contentV2 writes only the contentV2 key.
                    if (shouldEncodeElementDefault(descriptor, 0) || value.contentV1 != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            0,
                            InsectObjectInfoContentV1Json.serializer(),
                            value.contentV1
                        )
                    }
                    if (shouldEncodeElementDefault(descriptor, 1) || value.contentV2 != null) {
                        encodeNullableSerializableElement(
                            descriptor,
                            1,
                            EnumContentTypes.serializer(),
                            value.contentV2
                        )
                    }
                }.endStructure(descriptor)
            }

            /**
             * Nullable wrappers mirror the nullable properties and are listed in descriptor index
             * order.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                InsectObjectInfoContentV1Json.serializer().nullable,
                EnumContentTypes.serializer().nullable
            )

            override fun deserialize(decoder: Decoder): InsectObjectInfoContentJson {
                var v0: InsectObjectInfoContentV1Json? = null
                var v1: EnumContentTypes? = null
                // Keys absent from the input leave their variable at null, which matches the
                // constructor defaults; the flag named done stays true while elements remain and
                // turns false on index -1.
                decoder.beginStructure(descriptor).apply {
                    var done = true
                    while (done) {
                        when (val i = decodeElementIndex(descriptor)) {
                            -1 -> done = false
                            // The value decoded so far is passed back as the previous value, so a
                            // repeated key is decoded against the earlier result.
                            0 -> v0 = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                InsectObjectInfoContentV1Json.serializer(),
                                v0
                            )
                            1 -> v1 = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                EnumContentTypes.serializer(),
                                v1
                            )
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }.endStructure(descriptor)
                return InsectObjectInfoContentJson(v0, v1)
            }
        }

    }
}
