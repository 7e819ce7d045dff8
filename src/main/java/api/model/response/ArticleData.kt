/*
 * Declares the serializable article model of an object info response, together with the tag enums
 * its fields use. The outer class holds plain text fields and nested objects for impacts, size
 * stages and alternate names. Each nested class has a fixed serial name, so its wire name does not
 * depend on where the class lives. Enums carry only a serialName string, and fields of enum type
 * are decoded contextually rather than by their own generated serializer.
 */
package api.model.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Article part of an object info response, read by app.objectinfo.remote.ObjectInfoMappers.
 * Every field may be absent. The enum values are contextual: the Json module registers the
 * app.serialization.Article*Serializer for each, which read serialName and give UNKNOWN for any
 * value they do not know. The mappers read the enums by ordinal, so the order must stay.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData")
data class ArticleData(
    val latinName: String? = null,
    val commonName: String? = null,
    @Contextual val insectType: ArticleInsectTypeData? = null,
    val impacts: ArticleImpactsData? = null,
    val sizeStages: ArticleSizeStagesData? = null,
    val description: String? = null,
    val seasons: List<@Contextual ArticleSeasonData>? = null,
    val habitats: List<@Contextual ArticleHabitatData>? = null,
    val note: String? = null,
    val firstLink: String? = null,
    val secondLink: String? = null,
    val names: List<ArticleNameData>? = null,
) {
    /**
     * Impacts arrive as four named slots rather than a list, and any slot may be absent.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData.ArticleImpactsData")
    data class ArticleImpactsData(
        val firstImpact: ArticleImpactItemData? = null,
        val secondImpact: ArticleImpactItemData? = null,
        val thirdImpact: ArticleImpactItemData? = null,
        val fourthImpact: ArticleImpactItemData? = null,
    )

    /**
     * One impact: its name and the tags describing it, each tag decoded contextually.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData.ArticleImpactItemData")
    data class ArticleImpactItemData(
        val name: String? = null,
        val tags: List<@Contextual ArticleImpactTagData>? = null,
    )

    /**
     * Wraps the stage list in an object, matching the nested sizeStage key.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData.ArticleSizeStagesData")
    data class ArticleSizeStagesData(
        val sizeStage: List<ArticleSizeStageItemData>? = null,
    )

    /**
     * One life stage with its size text and detail lines; stage goes through the contextual
     * serializer.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData.ArticleSizeStageItemData")
    data class ArticleSizeStageItemData(
        @Contextual val stage: ArticleSizeStageTagData? = null,
        val size: String? = null,
        val details: List<String>? = null,
    )

    /**
     * Each alternate name is wrapped in its own object holding one optional name.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.response.ArticleData.ArticleNameData")
    data class ArticleNameData(
        val name: String? = null,
    )

    enum class ArticleInsectTypeData(val serialName: String) {
        BEETLES("beetles"),
        FLIES("flies"),
        BUTTERFLIES_AND_MOTHS("butterflies_and_moths"),
        GRASSHOPPERS_AND_CRICKETS("grasshoppers_and_crickets"),
        THRIPS("thrips"),
        SPIDERS_AND_MITES("spiders_and_mites"),
        TRUE_BUGS("true_bugs"),
        UNKNOWN("unknown"),
    }

    enum class ArticleSizeStageTagData(val serialName: String) {
        EGGS("eggs"),
        LARVA("larva"),
        PUPA("pupa"),
        ADULT("adult"),
        NYMPH("nymph"),
        UNKNOWN("unknown"),
    }

    enum class ArticleSeasonData(val serialName: String) {
        WINTER("winter"),
        SUMMER("summer"),
        SPRING("spring"),
        FALL("fall"),
        UNKNOWN("unknown"),
    }

    enum class ArticleHabitatData(val serialName: String) {
        COOL_AND_DAMP_PLACES("cool_and_damp_places"),
        HOUSES("houses"),
        FORESTS("forests"),
        FIELDS("fields"),
        PARKS("parks"),
        URBAN_AREAS("urban_areas"),
        AGRICULTURAL_AREAS("agricultural_areas"),
        COASTAL_AREAS("coastal_areas"),
        UNKNOWN("unknown"),
    }

    enum class ArticleImpactTagData(val serialName: String) {
        /**
         * These wire values keep capitals and hyphens, unlike the lower snake case of the other
         * enums, so serialName has to match the server's text exactly as written.
         */
        ALLERGY_INDUCING("Allergy-inducing"),
        TOXIC("Toxic"),
        SAFE("Safe"),
        DEFENSIVE("Defensive"),
        NON_DEFENCIVE("Non-defencive"),
        HERBIVORE("Herbivore"),
        POLLINATOR("Pollinator"),
        PARASITOID("Parasitoid"),
        PREDATOR("Predator"),
        /**
         * UNKNOWN is the last ordinal and is the value given for any tag string not listed above.
         */
        UNKNOWN("unknown"),
    }
}
