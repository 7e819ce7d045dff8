/*
 * Defines a closed set of item types, each carrying only the data its own entry needs, so an
 * exhaustive when over InfoItem handles every variant. The nested sealed interfaces TextItem and
 * ExpandableItem group related variants, so code can match a whole group at once. Expandable
 * variants pair their content with an expanded flag, and being data classes, they change state by
 * copying with a new flag.
 */
package app.species.info

import app.insect.ImageSource
import app.insect.UiText

sealed interface InfoItem {
    /**
     * Carries no data; as a data object it is a singleton with a readable toString.
     */
    data object BannerPlate: InfoItem
    data class SimilarObjectsItem(
        val objects: ArrayList<SimilarObjectInfoUi>
    ): InfoItem
    /**
     * Each flag is independent, so any mix of seasons, including none, can be expressed.
     */
    data class ActiveSeasons(
        val winter: Boolean,
        val spring: Boolean,
        val summer: Boolean,
        val fall: Boolean
    ) : InfoItem
    data object WarningItem : InfoItem
    sealed interface TextItem : InfoItem {
        data class DescriptionItem(val text: UiText): TextItem
        data class HeaderItem(val text: UiText): TextItem
        data class WikiButtonItem(val url: String) : TextItem
    }
    /**
     * Separate from TextItem.DescriptionItem: holds a plain String plus an expanded flag.
     */
    data class ExpandableDescription(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class ExpandablePrevention(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class ExpandableControl(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class ExpandableHabitats(
        val habitats: List<UiText>,
        val expanded: Boolean
    ) : ExpandableItem
    data class DistributionItem(
        val distributionImage: ImageSource
    ): InfoItem
    /**
     * Declared after the types that implement it, which Kotlin permits inside one sealed
     * hierarchy.
     */
    sealed interface ExpandableItem: InfoItem
    data class OtherNamesItem(
        val genus: String?,
        val family: String?,
        val commonNames: String?,
        val scientificName: String?
    ): InfoItem
    data class LifeStagesItem(
        val stages: ArrayList<LifeStageUi>
    ): InfoItem
    data class ImpactsItem(
        val impactEntries: List<ImpactEntryUi>
    ): InfoItem
    data class ObjectNameItem(
        val name: String,
        val groupName: UiText,
    ): InfoItem
    /**
     * Same fields as ObjectNameItem, kept a separate type so a when can tell them apart.
     */
    data class ObjectInResultNameItem(
        val name: String,
        val groupName: UiText,
    ): InfoItem
}
