/*
 * Pairs a two-property explore-more reference, a content id and a content type, with a
 * hand-written serializer for kotlinx.serialization. The descriptor gives contentId index 0 and
 * contentType index 1, and serialize, childSerializers and deserialize all rely on that order. The
 * content type goes through the contextual enum serializer at position 1 of the serializers array,
 * whose fallback is nullable; the id uses the plain String serializer. Both keys must appear in
 * the input, though either value may be null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.model.response

import api.model.enums.ExploreContentType
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ExploreMoreResponse.Serializer::class)
data class ExploreMoreResponse(
    val contentId: String?,
    val contentType: ExploreContentType?,
) {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    internal object Serializer : GeneratedSerializer<ExploreMoreResponse> {
        /**
         * Both elements are non-optional, which is what makes the missing-key check in deserialize
         * apply to them.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("insect.identifier.core.api.model.response.ExploreMoreResponse", Serializer, 2).apply {
                addElement("contentId", isOptional = false)
                addElement("contentType", isOptional = false)
            }

        override fun serialize(encoder: Encoder, value: ExploreMoreResponse) {
            encoder.beginStructure(descriptor).run {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.contentId)
                // The fallback enum serializer was made nullable before the cast, so passing a
                // null contentType here writes null.
                encodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<ExploreContentType>, value.contentType)
                endStructure(descriptor)
            }
        }

        /**
         * The order matches the descriptor indices. Both entries are wrapped as nullable because
         * both properties are nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer().nullable,
                (serializers[1] as KSerializer<ExploreContentType>).nullable
            )
        }

        override fun deserialize(decoder: Decoder): ExploreMoreResponse = decoder.beginStructure(descriptor).run {
            var flag = true
            var contentId: String? = null
            var contentType: ExploreContentType? = null
            // One bit per decoded element; both are required.
            var set = 0
            while (flag) {
                // An index of -1 ends the loop, and any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        contentId = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            contentId
                        )
                        set = set or 1
                    }
                    1 -> {
                        contentType = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            serializers[1] as KSerializer<ExploreContentType>,
                            contentType
                        ) as ExploreContentType?
                        set = set or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // For example, input that holds only contentId leaves set at 1. Since 1 is not 3, the
            // missing contentType key is reported even though the property itself is nullable.
            if (set != 3) throwMissingFieldException(set, 3, descriptor)
            // No non-null assertions are needed, because both properties are nullable.
            ExploreMoreResponse(contentId, contentType)
        }

        // Serializer for the enum element; the other position uses a fixed serializer.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ContextualSerializer(
                ExploreContentType::class,
                createSimpleEnumSerializer(
                    "insect.identifier.core.api.model.enums.ExploreContentTypeData",
                    ExploreContentType.values()
                ).nullable as KSerializer<ExploreContentType>,
                emptyArray()
            )
        )
    }

}
