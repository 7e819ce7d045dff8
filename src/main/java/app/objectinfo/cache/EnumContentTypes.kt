/*
 * Gives the cached JSON shape of an insect article for kotlinx.serialization, with nested types
 * for impacts, size stages, seasons and habitats. Nearly every property has a null or empty
 * default, so stored entries that lack keys still decode; SizeStageItem.stage is the one required
 * field. Enum constants are read and written by their @SerialName strings, not their Kotlin names,
 * so changing a @SerialName stops it matching values already stored.
 */
package app.objectinfo.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cached JSON form of an article (InsectInfo), stored as contentV2 of
 * InsectObjectInfoContentJson. Enum constants carry the serial names the API uses.
 */
@Serializable
@SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json")
data class EnumContentTypes(
    val latinName: String? = null,
    val commonName: String? = null,
    val insectType: InsectType? = null,
    val impacts: Impacts? = null,
    val sizeStages: SizeStages? = null,
    val description: String? = null,
    val seasons: List<Season>? = null,
    val habitats: List<Habitat>? = null,
    val note: String? = null,
    val firstLink: String? = null,
    val secondLink: String? = null,
    val names: List<String?>? = null,
) {
    /**
     * Insect groups; the wire values are lowercase snake_case, for example
     * "butterflies_and_moths".
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.InsectTypeJson")
    enum class InsectType {
        @SerialName("beetles") BEETlES,
        @SerialName("flies") FLIES,
        @SerialName("butterflies_and_moths") BUTTERFLIES_AND_MOTHS,
        @SerialName("grasshoppers_and_crickets") GRASSHOPPERS_AND_CRICKETS,
        @SerialName("thrips") THRIPS,
        @SerialName("spiders_and_mites") SPIDERS_AND_MITES,
        @SerialName("true_bugs") TRUE_BUGS,
    }

    /**
     * Holds up to four impacts in fixed slots rather than in a list; a slot missing from the JSON
     * decodes as null.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.ImpactsJson")
    data class Impacts(
        val firstImpact: ImpactItem? = null,
        val secondImpact: ImpactItem? = null,
        val thirdImpact: ImpactItem? = null,
        val fourthImpact: ImpactItem? = null,
    )

    /**
     * tags defaults to an empty list, so an impact written without tags still decodes.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.ImpactItemJson")
    data class ImpactItem(
        val name: String? = null,
        val tags: List<ImpactTag> = emptyList(),
    )

    /**
     * Unlike the other enums, these wire values are capitalised words, some of them hyphenated,
     * for example "Allergy-inducing" for ALLERGY_INDUCING.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.ImpactTagJson")
    enum class ImpactTag {
        @SerialName("Allergy-inducing") ALLERGY_INDUCING,
        @SerialName("Toxic") TOXIC,
        @SerialName("Safe") SAFE,
        @SerialName("Defensive") DEFENSIVE,
        @SerialName("Non-defencive") NON_DEFENCIVE,
        @SerialName("Herbivore") HERBIVORE,
        @SerialName("Pollinator") POLLINATOR,
        @SerialName("Parasitoid") PARASITOID,
        @SerialName("Predator") PREDATOR,
    }

    /**
     * Wraps the list in an object, so the JSON has the form {"stages": [...]}; a missing stages
     * key gives an empty list.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SizeStagesJson")
    data class SizeStages(
        val stages: List<SizeStageItem> = emptyList(),
    )

    /**
     * stage has no default, so an entry without it fails to decode, while size and details may be
     * left out.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SizeStageJson")
    data class SizeStageItem(
        val stage: SizeStage,
        val size: String? = null,
        val details: List<String> = emptyList(),
    )

    /**
     * Life stages a size entry can belong to, written as lowercase single words.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SizeStageTagJson")
    enum class SizeStage {
        @SerialName("eggs") EGGS,
        @SerialName("larva") LAVRA,
        @SerialName("pupa") PUPA,
        @SerialName("adult") ADULT,
        @SerialName("nymph") NYMPH,
    }

    /**
     * Seasons, written in lowercase; autumn is "fall" on the wire.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.SeasonJson")
    enum class Season {
        @SerialName("winter") WINTER,
        @SerialName("summer") SUMMER,
        @SerialName("spring") SPRING,
        @SerialName("fall") FALL,
    }

    /**
     * Habitat kinds, written as lowercase snake_case on the wire.
     */
    @Serializable
    @SerialName("insect.identifier.features.object_info.data.datasource.local.content.InsectObjectInfoContentV2Json.HabitatJson")
    enum class Habitat {
        @SerialName("cool_and_damp_places") COOL_AND_DAMP_PLACES,
        @SerialName("houses") HOUSES,
        @SerialName("forests") FORESTS,
        @SerialName("fields") FIELDS,
        @SerialName("parks") PARKS,
        @SerialName("urban_areas") URBAN_AREAS,
        @SerialName("agricultural_areas") AGRICULTURAL_AREAS,
        @SerialName("coastal_areas") COASTAL_AREAS,
    }
}
