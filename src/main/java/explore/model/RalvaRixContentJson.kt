package explore.model

import De.d_2
import De.j_2
import De.p_2

import He.C0_2
import He.F_2
import He.f_2
import He.l0_2
import He.p0_2

import Je.G_2

import Lc.e_2

/**
 * Only id is non-null, but decoding still records each of the nine elements as present or missing,
 * including the nullable ones.
 */
@j_2
internal data class RalvaRixContentJson(
    val id: String,
    val title: String?,
    val cellImageId: String?,
    val fullArticleImageId: String?,
    val introductoryText: String?,
    val mainText: String?,
    val additionalContent: List<AdditionalContentJson>?,
    val finalText: String?,
    val exploreMore: List<ExploreMoreContentJson>?,
) {
    /**
     * childSerializers positions must line up with descriptor indexes 0..8. Entries 6 and 8 are
     * read with !!, so moving them makes c(), d and b throw NullPointerException.
     */
    companion object {
        // Element serializers for the list properties, indexed like the descriptor's elements
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<d_2<Any?>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            f_2(AdditionalContentJson.AdditionalContentJsonSerializer) as d_2<Any?>,
            null,
            f_2(ExploreMoreContentJson.ExploreMoreContentJsonSerializer) as d_2<Any?>
        )

        /**
         * Always returns the single RalvaRixContentJsonSerializer object; no instance is
         * created per call.
         */
        fun serializer(): d_2<RalvaRixContentJson> {
            return RalvaRixContentJsonSerializer
        }
    }

    @e_2
    object RalvaRixContentJsonSerializer : F_2<RalvaRixContentJson> {
        private val descriptor: Fe.f_2

        init {
            // The count 9 must equal the number of names registered below. Call order fixes
            // indexes 0..8, which d, b, c and childSerializers all rely on.
            val pluginGeneratedSerialDescriptor = p0_2(
                "insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson",
                this,
                9
            )
            pluginGeneratedSerialDescriptor.b("id", false)
                pluginGeneratedSerialDescriptor.b("title", false)
                pluginGeneratedSerialDescriptor.b("cellImageId", false)
                pluginGeneratedSerialDescriptor.b("fullArticleImageId", false)
                pluginGeneratedSerialDescriptor.b("introductoryText", false)
                pluginGeneratedSerialDescriptor.b("mainText", false)
                pluginGeneratedSerialDescriptor.b("additionalContent", false)
                pluginGeneratedSerialDescriptor.b("finalText", false)
                pluginGeneratedSerialDescriptor.b("exploreMore", false)
            descriptor = pluginGeneratedSerialDescriptor
        }

        override fun a(): Fe.f_2 {
            return descriptor
        }

        /**
         * One entry per element, in index order. Every nullable property is wrapped in Ee.a_2.b,
         * but id at index 0 is not. The two list entries come from childSerializers, so both
         * arrays must agree.
         */
        override fun c(): Array<d_2<*>> {
            return arrayOf(
                C0_2.a,
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(childSerializers[6]!!),
                Ee.a_2.b(C0_2.a),
                Ee.a_2.b(childSerializers[8]!!)
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun d(decoder: Ge.d_2): RalvaRixContentJson {
            val descriptor = RalvaRixContentJsonSerializer.descriptor
            var running = 1
            val structure = decoder.c(descriptor)
            // Bit n is set when element n is read, so id sets 0x1 and exploreMore sets 0x100.
            // Reading all nine gives 0x1ff.
            var seenFields = 0
            var id: String? = null
            var title: String? = null
            var cellImageId: String? = null
            var fullArticleImageId: String? = null
            var introductoryText: String? = null
            var mainText: String? = null
            var additionalContent: List<AdditionalContentJson>? = null
            var finalText: String? = null
            var exploreMore: List<ExploreMoreContentJson>? = null

            // The loop stops only when m returns -1. Any index outside 0..8 throws p_2.
            while (running != 0) {
                val index = structure.m(descriptor)
                when (index) {
                    -1 -> {
                        running = 0
                    }
                    0 -> {
                        id = structure.g(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        title = structure.r(descriptor, 1, C0_2.a, title)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        cellImageId = structure.r(descriptor, 2, C0_2.a, cellImageId)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        fullArticleImageId = structure.r(descriptor, 3, C0_2.a, fullArticleImageId)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        introductoryText = structure.r(descriptor, 4, C0_2.a, introductoryText)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        mainText = structure.r(descriptor, 5, C0_2.a, mainText)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        additionalContent = structure.r(
                            descriptor,
                            6,
                            childSerializers[6]!!,
                            additionalContent
                        ) as List<AdditionalContentJson>?
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        finalText = structure.r(descriptor, 7, C0_2.a, finalText)
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        exploreMore = structure.r(
                            descriptor,
                            8,
                            childSerializers[8]!!,
                            exploreMore
                        ) as List<ExploreMoreContentJson>?
                        seenFields = seenFields or 0x100
                    }
                    else -> throw p_2(index)
                }
            }

            // This runs before the presence check, so it runs even when an element is missing.
            structure.b(descriptor)
            // All nine elements are required, the nullable ones too
            if (0x1ff != (seenFields and 0x1ff)) {
                // If only finalText is absent, seenFields is 0x17f. Since 0x17f and 0x1ff gives
                // 0x17f, l0_2.a receives 0x17f and 0x1ff.
                l0_2.a(seenFields, 0x1ff, descriptor)
            }
            // If l0_2.a returns normally with bit 0 clear, id!! throws NullPointerException here.
            return RalvaRixContentJson(id!!, title, cellImageId, fullArticleImageId, introductoryText, mainText, additionalContent,finalText,exploreMore)
        }

        /**
         * Writes elements 0..8 in the same order and with the same serializers as c(). id goes
         * through t, and every nullable property goes through u.
         */
        override fun b(encoder: G_2, value: RalvaRixContentJson) {
            val descriptor = RalvaRixContentJsonSerializer.descriptor
            val beginStructure = encoder.c(descriptor)
            beginStructure.t(descriptor, 0, value.id)
            beginStructure.u(descriptor, 1, C0_2.a, value.title)
            beginStructure.u(descriptor, 2, C0_2.a, value.cellImageId)
            beginStructure.u(descriptor, 3, C0_2.a, value.fullArticleImageId)
            beginStructure.u(descriptor, 4, C0_2.a, value.introductoryText)
            beginStructure.u(descriptor, 5, C0_2.a, value.mainText)
            beginStructure.u(descriptor, 6, childSerializers[6]!!, value.additionalContent)
            beginStructure.u(descriptor, 7, C0_2.a, value.finalText)
            beginStructure.u(descriptor, 8, childSerializers[8]!!, value.exploreMore)
            beginStructure.b(descriptor)
        }
    }

    /**
     * All three properties are nullable, yet decoding tracks each one with mask 7.
     */
    @j_2
    data class AdditionalContentJson(
        val title: String?,
        val text: String?,
        val imageId: String?,
    ) {
        companion object {
            fun serializer(): d_2<AdditionalContentJson> {
                return AdditionalContentJsonSerializer
            }
        }

        @e_2
        object AdditionalContentJsonSerializer : F_2<AdditionalContentJson> {
            private val descriptor: Fe.f_2

            init {
                // The count 3 matches the three names below, and their order gives indexes 0..2
                // used in d and b.
                val pluginGeneratedSerialDescriptor = p0_2(
                    "insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson.AdditionalContentJson",
                    this,
                    3
                )
                pluginGeneratedSerialDescriptor.b("title", false)
                    pluginGeneratedSerialDescriptor.b("text", false)
                    pluginGeneratedSerialDescriptor.b("imageId", false)
                descriptor = pluginGeneratedSerialDescriptor
            }

            override fun a(): Fe.f_2 {
                return descriptor
            }

            override fun c(): Array<d_2<*>> {
                return arrayOf(
                    Ee.a_2.b(C0_2.a),
                    Ee.a_2.b(C0_2.a),
                    Ee.a_2.b(C0_2.a)
                )
            }

            override fun d(decoder: Ge.d_2): AdditionalContentJson {
                val descriptor = AdditionalContentJsonSerializer.descriptor
                var running = 1
                val structure = decoder.c(descriptor)
                // title sets 1, text sets 2, imageId sets 4. Reading all three gives 7.
                var seenFields = 0
                var title: String? = null
                var text: String? = null
                var imageId: String? = null

                while (running != 0) {
                    val index = structure.m(descriptor)
                    when (index) {
                        -1 -> {
                            running = 0
                        }
                        0 -> {
                            title = structure.r(descriptor, 0, C0_2.a, title)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            text = structure.r(descriptor, 1, C0_2.a, text)
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            imageId = structure.r(descriptor, 2, C0_2.a, imageId)
                            seenFields = seenFields or 4
                        }
                        else -> throw p_2(index)
                    }
                }

                structure.b(descriptor)
                // All three elements are required, even though they are nullable
                if (7 != (seenFields and 7)) {
                    // If imageId is missing, seenFields is 3. Since 3 and 7 gives 3, l0_2.a
                    // receives 3 and 7.
                    l0_2.a(seenFields, 7, descriptor)
                }
                return AdditionalContentJson(title, text,imageId)
            }

            override fun b(encoder: G_2, value: AdditionalContentJson) {
                val descriptor = AdditionalContentJsonSerializer.descriptor
                val beginStructure = encoder.c(descriptor)
                beginStructure.u(descriptor, 0, C0_2.a, value.title)
                beginStructure.u(descriptor, 1, C0_2.a, value.text)
                beginStructure.u(descriptor, 2, C0_2.a, value.imageId)
                beginStructure.b(descriptor)
            }
        }
    }
}
