package app.species.info

import app.collection.CollectionItemList
import app.insect.ImageSource
import app.insect.UiText

/**
 * Sealed, so a when over InfoItem must cover every case declared here.
 */
sealed interface InfoItem {
    data object BannerPlate: InfoItem
    data class SimilarObjects(
        val objects: ArrayList<SimilarObjectInfoUi>
    ): InfoItem
    data class ActiveSeasons(
        val winter: Boolean,
        val spring: Boolean,
        val summer: Boolean,
        val fall: Boolean
    ) : InfoItem
    data object Warning : InfoItem
    sealed interface TextItem : InfoItem {
        data class Description(val text: UiText): TextItem
        data class Header(val text: UiText): TextItem
        data class WikiBtn(val url: String) : TextItem
    }
    /**
     * Separate from TextItem.Description: holds a plain String plus an expanded flag.
     */
    data class Description(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class Prevention(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class Control(
        val text: String,
        val expanded: Boolean
    ) : ExpandableItem
    data class Habitat(
        val habitats: ArrayList<String> ,
        val expanded: Boolean
    ) : ExpandableItem
    data class Distribution(
        val distributionImage: ImageSource
    ): InfoItem
    /**
     * Each expandable item shown carries an expanded flag; toggling it yields an unequal copy.
     */
    sealed interface ExpandableItem: InfoItem
    data class OtherNames(
        val genus: String?,
        val family: String?,
        val commonNames: String?,
        val scientificName: String?
    ): InfoItem
    data class LifeStages(
        val stages: ArrayList<LifeStage>
    ): InfoItem
    data class Impacts(
        val impactEntries: CollectionItemList
    ): InfoItem
    data class ObjectName(
        val name: String,
        val groupName: UiText,
    ): InfoItem
    /**
     * Same fields as ObjectName, kept a separate type so a when can tell them apart.
     */
    data class ObjectInResultName(
        val name: String,
        val groupName: UiText,
    ): InfoItem
}
