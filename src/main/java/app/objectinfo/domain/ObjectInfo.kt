/*
 * Domain model for an object's article content, split into two shapes so a when over ObjectInfo
 * must handle both InsectInfo and GenericInfo. Almost every InsectInfo field is nullable, so a
 * partly filled article can still be built. Values that come from a fixed set, such as type,
 * seasons, habitats, life stages and impact tags, are enums.
 */
package app.objectinfo.domain

/**
 * The article content of an object, as ObjectInfoMappers builds it from the API response and
 * ObjectInfoContentStore caches it: [InsectInfo] from the article, [GenericInfo] from the older
 * header/text content.
 */
sealed interface ObjectInfo {

    /**
     * Any field may be null. names is a nullable list whose entries may themselves be null, so
     * callers filter at both levels.
     */
    data class InsectInfo(
        val latinName: String?,
        val commonName: String?,
        val insectType: InsectType?,
        val impacts: Impacts?,
        val sizeStages: SizeStages?,
        val description: String?,
        val seasons: List<Season>?,
        val habitats: List<Habitat>?,
        val note: String?,
        val firstLink: String?,
        val secondLink: String?,
        val names: List<String?>?,
    ) : ObjectInfo {

        enum class InsectType {
            BEETlES,
            FLIES,
            BUTTERFLIES_AND_MOTHS,
            GRASSHOPPERS_AND_CRICKETS,
            THRIPS,
            SPIDERS_AND_MITES,
            TRUE_BUGS,
        }

        /**
         * Four fixed slots rather than a list; any slot may be null, so each is checked
         * separately.
         */
        data class Impacts(
            val firstImpact: ImpactItem?,
            val secondImpact: ImpactItem?,
            val thirdImpact: ImpactItem?,
            val fourthImpact: ImpactItem?,
        )

        /**
         * tags is never null but may be empty.
         */
        data class ImpactItem(
            val name: String?,
            val tags: List<ImpactTag>,
        )

        enum class ImpactTag {
            ALLERGY_INDUCING,
            TOXIC,
            SAFE,
            DEFENSIVE,
            NON_DEFENCIVE,
            HERBIVORE,
            POLLINATOR,
            PARASITOID,
            PREDATOR,
        }

        data class SizeStages(
            val stages: List<LifeStageDetails>,
        )

        /**
         * size is nullable, while details is always a list, possibly empty.
         */
        data class LifeStageDetails(
            val stage: LifeStage,
            val size: String?,
            val details: List<String>,
        )

        enum class LifeStage {
            EGGS,
            LAVRA,
            PUPA,
            ADULT,
            NYMPH,
        }

        enum class Season {
            WINTER,
            SUMMER,
            SPRING,
            FALL,
        }

        enum class Habitat {
            COOL_AND_DAMP_PLACES,
            HOUSES,
            FORESTS,
            FIELDS,
            PARKS,
            URBAN_AREAS,
            AGRICULTURAL_AREAS,
            COASTAL_AREAS,
        }
    }

    /**
     * items is never null. Each NameItem may lack its header, its text or both.
     */
    data class GenericInfo(
        val urlInfo: String?,
        val items: List<NameItem>,
    ) : ObjectInfo {
        data class NameItem(
            val header: String?,
            val text: String?,
        )
    }
}
