/*
 * Converts ExploreMoreContentJson to and from kotlinx.serialization formats through a hand-written
 * GeneratedSerializer object. The serializer's init builds a two-element descriptor, and its order
 * (contentId at index 0, contentType at index 1) is the index scheme shared by the companion's
 * childSerializers array, childSerializers(), deserialize and serialize. Decoding walks element
 * indexes until -1, records each element read in a bit mask, and rejects input that lacks either
 * element. Encoding writes both elements in index order. The file-level suppressions and opt-in
 * let the code call internal serialization helpers such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package explore.model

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

/**
 * The with argument makes serializer lookups for this class resolve to the object below, so the
 * format never builds a serializer from the constructor.
 */
@Serializable(with = ExploreMoreContentJson.ExploreMoreContentJsonSerializer::class)
internal data class ExploreMoreContentJson(
    val contentId: String,
    val contentType: SerializedContentType,
) {
    /**
     * Index 0 is null because contentId is a plain String, handled through String.serializer() and
     * decodeStringElement. Index 1 is cast to KSerializer<Any?> so it can be passed wherever an
     * untyped element serializer is expected.
     */
    companion object {
        // Element serializers, indexed like the descriptor's elements
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            SerializedContentType.serializer() as KSerializer<Any?>
        )
    }

    /**
     * Stateless singleton. descriptor is assigned once in init and then read by every method
     * below.
     */
    object ExploreMoreContentJsonSerializer : GeneratedSerializer<ExploreMoreContentJson> {
        override val descriptor: SerialDescriptor

        /**
         * Passing false as isOptional marks both elements required, which matches the mask of 3
         * checked in deserialize.
         */
        init {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "insect.identifier.features.explore.data.datasource.local.detailed.model.ExploreMoreContentJson",
                this,
                2
            )
            pluginGeneratedSerialDescriptor.addElement("contentId", false)
            pluginGeneratedSerialDescriptor.addElement("contentType", false)
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * Entry 1 is read with !!, so a null at that position in the companion array makes this
         * throw NullPointerException.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                childSerializers[1]!!
            )
        }

        /**
         * The non-null contentType is read through decodeSerializableElement and written through
         * encodeSerializableElement. This differs from the nullable calls used for nullable elements
         * in RalvaRixContentJson, so keep that pairing if its nullability changes.
         */
        override fun deserialize(decoder: Decoder): ExploreMoreContentJson {
            val descriptor = ExploreMoreContentJsonSerializer.descriptor
            val structure = decoder.beginStructure(descriptor)
            // serializers aliases the companion array. The contentType read below passes the
            // current value as previousValue.
            val serializers = childSerializers
            var seenFields = 0
            var contentId: String? = null
            var running = true
            var serializedContentType: SerializedContentType? = null

            while (running) {
                // decodeElementIndex yields indexes in input order, so the two elements may arrive
                // either way round. If an index comes twice, the later read overwrites the earlier
                // one and sets the same bit again, so a duplicate does not fail here.
                val index = structure.decodeElementIndex(descriptor)
                if (index == -1) {
                    running = false
                } else if (index == 0) {
                    contentId = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                } else if (index == 1) {
                    serializedContentType = structure.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1]!!,
                        serializedContentType
                    ) as SerializedContentType?
                    seenFields = seenFields or 2
                } else {
                    // Any index other than -1, 0 or 1 throws UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }

            // endStructure runs before the missing-field check, so the decoder closes the
            // structure even when that check then throws.
            structure.endStructure(descriptor)
            // Both elements are required
            if (3 != (seenFields and 3)) {
                // contentId sets bit 1 and contentType sets bit 2. With only contentId read,
                // seenFields is 1. Since 1 and 3 gives 1, throwMissingFieldException receives 1 and 3.
                throwMissingFieldException(seenFields, 3, descriptor)
            }
            // Both !! throw NullPointerException if throwMissingFieldException returns normally with a bit still
            // clear.
            return ExploreMoreContentJson(

                contentId!!,
                serializedContentType!!
            )
        }

        override fun serialize(encoder: Encoder, value: ExploreMoreContentJson) {
            val descriptor = ExploreMoreContentJsonSerializer.descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            // Elements are written strictly as index 0 then 1. contentType goes through the same
            // companion serializer that deserialize reads with.
            beginStructure.encodeStringElement(descriptor, 0, value.contentId)
            beginStructure.encodeSerializableElement(descriptor, 1, childSerializers[1]!!, value.contentType)
            beginStructure.endStructure(descriptor)
        }
    }
}
