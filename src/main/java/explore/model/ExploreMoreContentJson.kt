package explore.model

import De.d_2
import De.j_2
import De.p_2

import He.C0_2
import He.F_2
import He.l0_2
import He.p0_2

import Je.G_2

import Lc.e_2

@j_2
internal data class ExploreMoreContentJson(
    val contentId: String,
    val contentType: SerializedContentType,
) {
    /**
     * childSerializers is built when the companion initialises, calling
     * SerializedContentType.serializer(). Only index 1 is read. Index 0 is null and must stay
     * unused.
     */
    companion object {
        // Element serializers, indexed like the descriptor's elements
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<d_2<Any?>?> = arrayOf(
            null,
            SerializedContentType.serializer() as d_2<Any?>
        )

        fun serializer(): d_2<ExploreMoreContentJson> {
            return ExploreMoreContentJsonSerializer
        }
    }

    @e_2
    object ExploreMoreContentJsonSerializer : F_2<ExploreMoreContentJson> {
        private val descriptor: Fe.f_2

        init {
            val pluginGeneratedSerialDescriptor = p0_2(
                "insect.identifier.features.explore.data.datasource.local.detailed.model.ExploreMoreContentJson",
                this,
                2
            )
            pluginGeneratedSerialDescriptor.b("contentId", false)
            pluginGeneratedSerialDescriptor.b("contentType", false)
            descriptor = pluginGeneratedSerialDescriptor
        }

        override fun a(): Fe.f_2 {
            return descriptor
        }

        override fun c(): Array<d_2<*>> {
            return arrayOf(
                C0_2.a,
                childSerializers[1]!!
            )
        }

        /**
         * The non-null contentType is read through C and written through p. This differs from the
         * r/u calls used for nullable elements in RalvaRixContentJson, so keep that pairing if
         * its nullability changes.
         */
        override fun d(decoder: Ge.d_2): ExploreMoreContentJson {
            val descriptor = ExploreMoreContentJsonSerializer.descriptor
            val structure = decoder.c(descriptor)
            val serializers = childSerializers
            var seenFields = 0
            var contentId: String? = null
            var running = true
            var serializedContentType: SerializedContentType? = null

            while (running) {
                val index = structure.m(descriptor)
                if (index == -1) {
                    running = false
                } else if (index == 0) {
                    contentId = structure.g(descriptor, 0)
                    seenFields = seenFields or 1
                } else if (index == 1) {
                    serializedContentType = structure.C(
                        descriptor,
                        1,
                        serializers[1]!!,
                        serializedContentType
                    ) as SerializedContentType?
                    seenFields = seenFields or 2
                } else {
                    // Any index other than -1, 0 or 1 throws p_2.
                    throw p_2(index)
                }
            }

            structure.b(descriptor)
            // Both elements are required
            if (3 != (seenFields and 3)) {
                // contentId sets bit 1 and contentType sets bit 2. With only contentId read,
                // seenFields is 1. Since 1 and 3 gives 1, l0_2.a receives 1 and 3.
                l0_2.a(seenFields, 3, descriptor)
            }
            // Both !! throw NullPointerException if l0_2.a returns normally with a bit still
            // clear.
            return ExploreMoreContentJson(

                contentId!!,
                serializedContentType!!
            )
        }

        override fun b(encoder: G_2, value: ExploreMoreContentJson) {
            val descriptor = ExploreMoreContentJsonSerializer.descriptor
            val beginStructure = encoder.c(descriptor)
            beginStructure.t(descriptor, 0, value.contentId)
            beginStructure.p(descriptor, 1, childSerializers[1]!!, value.contentType)
            beginStructure.b(descriptor)
        }
    }
}
