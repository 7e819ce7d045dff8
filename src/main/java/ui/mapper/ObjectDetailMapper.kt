/*
 * Builds the ordered list of InfoItem rows for an object's detail screen from its ObjectInfo, and
 * gives title resources for insect categories. buildDetailItems picks one of two layouts by
 * content type, generic or insect. It calls buildLocationDetail for the names row and
 * buildTagGroup for each impact group. The caller's flags and expanded states are copied into the
 * items they affect, and the order of the add calls fixes the order of the returned list.
 */
package ui.mapper

import app.insect.UiText
import app.insect.ImageSource
import app.domain.model.ThemeMode
import objectinfo.Member.ItemInfo
import objectinfo.Member.ObjectInfo
import app.objectinfo.domain.ObjectInfo.GenericInfo
import app.objectinfo.domain.ObjectInfo.InsectInfo
import app.species.info.ImpactEntryUi
import app.species.info.ImpactTagUi
import app.species.info.LifeStageUi
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi
import app.ui.util.displayName
import app.ui.util.toNameInfo
import app.ui.util.formatNumber
import features.objectinfo.ui.ProfileExpandedState
import insect.identifier.R

object ObjectDetailMapper {
    /**
     * Gives one string resource per category, used as that category's title.
     */
    fun toTitleResource(category: InsectInfo.InsectType): UiText.TextRes {
        return when (category) {
            InsectInfo.InsectType.BEETlES -> UiText.TextRes(R.string.category_beetle)
            InsectInfo.InsectType.FLIES -> UiText.TextRes(R.string.category_flies)
            InsectInfo.InsectType.BUTTERFLIES_AND_MOTHS -> UiText.TextRes(R.string.category_butterfly)
            InsectInfo.InsectType.GRASSHOPPERS_AND_CRICKETS -> UiText.TextRes(R.string.category_grasshoppers_and_crickets)
            InsectInfo.InsectType.THRIPS -> UiText.TextRes(R.string.category_thrips)
            InsectInfo.InsectType.SPIDERS_AND_MITES -> UiText.TextRes(R.string.category_spiders_and_mites)
            InsectInfo.InsectType.TRUE_BUGS -> UiText.TextRes(R.string.category_true_bugs)
        }
    }

    /**
     * Returns an empty list when the object has no content. hideBanner, unitSystem, expandedStates
     * and similarObjects are read only by the insect layout; the generic layout ignores them.
     */
    fun buildDetailItems(
        objectInfo: ObjectInfo,
        hideBanner: Boolean,
        unitSystem: ThemeMode,
        expandedStates: ProfileExpandedState,
        similarObjects: List<ItemInfo>
    ): List<InfoItem> {
        val content = objectInfo.content
        val name = objectInfo.name
        // Reading content into a local val lets the when below smart-cast it.
        if (content == null) return emptyList()

        when (content) {
            is GenericInfo -> {
                return buildList {
                    // Both layouts start with the warning row, followed by the names row when
                    // buildLocationDetail finds any name.
                    add(InfoItem.WarningItem)
                    buildLocationDetail(objectInfo, genus = null, title = name)?.let { add(it) }
                    buildList {
                        // Each item becomes one row in order: text wins when both text and header
                        // are set, an empty string gives UiText.Empty, and an item with neither is
                        // skipped.
                        content.items.forEach { lt ->
                            if (lt.text != null) {
                                add(
                                    InfoItem.TextItem.DescriptionItem(
                                        if (lt.text.isEmpty()) UiText.Empty else UiText.TextString(lt.text)
                                    )
                                )
                            } else if (lt.header != null) {
                                add(
                                    InfoItem.TextItem.HeaderItem(
                                        if (lt.header.isEmpty()) UiText.Empty else UiText.TextString(lt.header)
                                    )
                                )
                            }
                        }
                    }.ifEmpty {
                        // When no item produced a row, a fixed no-description text and a
                        // tap-to-open header take the place of the content.
                        listOf(
                            InfoItem.TextItem.DescriptionItem(UiText.TextRes(R.string.object_info_no_description)),
                            InfoItem.TextItem.HeaderItem(UiText.TextRes(R.string.wiki_tap_to_open))
                        )
                    }.let { addAll(it) }
                    // The wiki button is added only for a non-empty http or https URL, as
                    // URLUtil.isNetworkUrl checks; any other string is dropped without a row.
                    content.urlInfo?.takeIf { it.isNotEmpty() && android.webkit.URLUtil.isNetworkUrl(it) }?.let {
                        add(InfoItem.TextItem.WikiButtonItem(it))
                    }
                }
            }

            is InsectInfo -> {
                return buildList {
                    add(InfoItem.WarningItem)
                    // The title falls back to the object name when the latin name is null.
                    buildLocationDetail(objectInfo, genus = objectInfo.genus, title = content.latinName ?: name)?.let { add(it) }
                    // Null impacts, and impacts with no tags and a blank name, are dropped.
                    // ImpactsItem is added only if at least one impact remains, in first to
                    // fourth order.
                    content.impacts?.let { impacts ->
                        buildList {
                            add(buildTagGroup(R.string.impact_first, impacts.firstImpact))
                            add(buildTagGroup(R.string.impact_second, impacts.secondImpact))
                            add(buildTagGroup(R.string.impact_third, impacts.thirdImpact))
                            add(buildTagGroup(R.string.impact_fourth, impacts.fourthImpact))
                        }.filterNotNull().takeIf { it.isNotEmpty() }?.let { add(InfoItem.ImpactsItem(it)) }
                    }
                    // Life stages are shown only when the list is non-empty; each stage keeps its
                    // order and becomes one LifeStageUi.
                    content.sizeStages?.stages?.takeIf { it.isNotEmpty() }?.let { stages ->
                        add(InfoItem.LifeStagesItem(ArrayList(stages.map { lifeStage ->
                            // The size text holds the size range in millimetres, as "min-max".
                            val sizes = lifeStage.size.orEmpty().split(Regex("[^0-9.]+")).mapNotNull { it.toDoubleOrNull() }
                            // Example: "12-25" splits into 12 and 25; "~5" gives only 5 because
                            // the leading empty piece fails to parse, so max copies min; null or
                            // text without digits gives 0.0 for both.
                            val min = sizes.getOrNull(0) ?: 0.0
                            val max = sizes.getOrNull(1) ?: min
                            // Only the smaller bound picks mm or cm: metric 12 to 25 gives the cm
                            // format with 1.2 and 2.5, while 8 to 15 stays in mm as 8 and 15. Any
                            // other mode converts to inches, 12 to 25 giving about 0.472 and 0.984
                            // before formatNumber(2).
                            val unit = if (unitSystem == ThemeMode.METRIC) {
                                if (min < 10.0) UiText.TextResFormat(R.string.life_stage_size_mm, args = listOf(
                                    min.formatNumber(), max.formatNumber()
                                )) else UiText.TextResFormat(
                                    R.string.life_stage_size_cm,
                                    args = listOf(
                                        (if(min>0) min/10.0 else 0.0).formatNumber(),
                                        (if(max>0) max/10.0 else 0.0).formatNumber()
                                    )
                                )
                            } else UiText.TextResFormat(
                                R.string.life_stage_size_inch,
                                args = listOf(
                                    (if (min > 0) min / 25.4 else 0.0).formatNumber(2),
                                    (if (max > 0) max / 25.4 else 0.0).formatNumber(2)
                                )
                            )
                            // The stage text is the stage's format string filled with the size
                            // text, which is also stored on its own as sizeText.
                            LifeStageUi(
                                stageText = UiText.TextResFormat(
                                    when (lifeStage.stage) {
                                        InsectInfo.LifeStage.EGGS -> R.string.stage_eggs
                                        InsectInfo.LifeStage.LAVRA -> R.string.beetle_stage_larva
                                        InsectInfo.LifeStage.PUPA -> R.string.butterfly_stage_pupa
                                        InsectInfo.LifeStage.ADULT -> R.string.beetle_stage_imago
                                        InsectInfo.LifeStage.NYMPH -> R.string.beetle_stage_nymph
                                    },
                                    listOf(unit)
                                ),
                                sizeText = unit,
                                // The first detail of a stage is its image.
                                image = lifeStage.details.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
                                    ImageSource.ComplexRemote(
                                        it
                                    )
                                } ?: ImageSource.NoImage
                            )
                        })))
                    }
                    // The banner sits between the life stages and the seasons.
                    if (!hideBanner) add(InfoItem.BannerPlate)

                    // toSet removes duplicate seasons; each flag is true when its season appears
                    // at least once.
                    content.seasons?.toSet()?.takeIf { it.isNotEmpty() }?.let { seasons ->
                        add(
                            InfoItem.ActiveSeasons(
                                winter = seasons.contains(InsectInfo.Season.WINTER),
                                spring = seasons.contains(InsectInfo.Season.SPRING),
                                summer = seasons.contains(InsectInfo.Season.SUMMER),
                                fall = seasons.contains(InsectInfo.Season.FALL)
                            )
                        )
                    }

                    // Habitats keep their order and any duplicates; each maps to one string
                    // resource, and the row's expanded state comes from
                    // expandedStates.habitatsExpanded.
                    content.habitats?.takeIf { it.isNotEmpty() }?.let { habitats ->
                        add(InfoItem.ExpandableHabitats(habitats.map { habitat ->
                            UiText.TextRes(
                                when (habitat) {
                                    InsectInfo.Habitat.COOL_AND_DAMP_PLACES -> R.string.habitat_cool_and_damp_places
                                    InsectInfo.Habitat.HOUSES -> R.string.habitat_human_burrows
                                    InsectInfo.Habitat.FORESTS -> R.string.habitat_forest
                                    InsectInfo.Habitat.FIELDS -> R.string.habitat_fields
                                    InsectInfo.Habitat.PARKS -> R.string.habitat_parks
                                    InsectInfo.Habitat.URBAN_AREAS -> R.string.habitat_urban_areas
                                    InsectInfo.Habitat.AGRICULTURAL_AREAS -> R.string.habitat_agricultural_areas
                                    InsectInfo.Habitat.COASTAL_AREAS -> R.string.habitat_coastal_areas
                                }
                            )
                        }, expandedStates.habitatsExpanded))
                    }

                    // Description and note are skipped when blank, not only when empty, unlike the
                    // links, which need only be non-empty network URLs.
                    content.description?.takeIf { it.isNotBlank() }?.let {
                        add(
                            InfoItem.ExpandableDescription(
                                it,
                                expandedStates.descriptionExpanded
                            )
                        )
                    }

                    content.note?.takeIf { it.isNotBlank() }?.let {
                        add(InfoItem.ExpandableControl(it, expandedStates.controlExpanded))
                    }

                    // The two article links open as wiki buttons.
                    listOfNotNull(content.firstLink, content.secondLink)
                        .filter { it.isNotEmpty() && android.webkit.URLUtil.isNetworkUrl(it) }
                        .forEach { add(InfoItem.TextItem.WikiButtonItem(it)) }

                    // Similar objects keep the caller's order; one with a null or empty image
                    // shows NoImage, and one without a display name gets an empty name.
                    if (similarObjects.isNotEmpty()) {
                        add(InfoItem.SimilarObjectsItem(ArrayList(similarObjects.map { item ->
                            SimilarObjectInfoUi(
                                serverObjectId = item.serverObjectId,
                                image = item.image?.takeIf { it.isNotEmpty() }?.let {
                                    ImageSource.ComplexRemote(
                                        it
                                    )
                                } ?: ImageSource.NoImage,
                                name = item.displayName() ?: ""
                            )
                        })))
                    }
                }
            }
        }
    }

    /**
     * Returns null for a missing group, and for a group with no tags and a null or blank name.
     * Otherwise it returns the title resource, the mapped tags and the group's own name, which may
     * still be null or blank when tags exist.
     */
    fun buildTagGroup(titleRes: Int, group: InsectInfo.ImpactItem?): ImpactEntryUi? {
        if (group == null) return null
        val tagList = group.tags.map { type ->
            when (type) {
                // The second argument is true for safe, non-defensive, pollinator, parasitoid and
                // predator tags and false for the rest; tag order and duplicates pass through.
                InsectInfo.ImpactTag.ALLERGY_INDUCING -> ImpactTagUi(R.string.impact_tag_allergy_inducing, false)
                InsectInfo.ImpactTag.TOXIC -> ImpactTagUi(R.string.impact_tag_toxic, false)
                InsectInfo.ImpactTag.SAFE -> ImpactTagUi(R.string.impact_tag_safe, true)
                InsectInfo.ImpactTag.DEFENSIVE -> ImpactTagUi(R.string.impact_tag_defensive, false)
                InsectInfo.ImpactTag.NON_DEFENCIVE -> ImpactTagUi(R.string.impact_tag_non_defensive, true)
                InsectInfo.ImpactTag.HERBIVORE -> ImpactTagUi(R.string.impact_tag_herbivore, false)
                InsectInfo.ImpactTag.POLLINATOR -> ImpactTagUi(R.string.impact_tag_pollinator, true)
                InsectInfo.ImpactTag.PARASITOID -> ImpactTagUi(R.string.impact_tag_parasitoid, true)
                InsectInfo.ImpactTag.PREDATOR -> ImpactTagUi(R.string.impact_tag_predator, true)
            }
        }
        val title = group.name
        if (tagList.isEmpty() && (title.isNullOrBlank())) {
            return null
        }
        return ImpactEntryUi(
            UiText.TextRes(titleRes),
            ArrayList(tagList),
            title
        )
    }

    /**
     * Returns null only when title, genus, joined common names and scientific name are all null or
     * blank; otherwise every value is passed as is, blanks included.
     */
    fun buildLocationDetail(
        objectInfo: ObjectInfo,
        genus: String?,
        title: String?
    ): InfoItem.OtherNamesItem? {
        val nameInfo = objectInfo.toNameInfo()
        // An empty list becomes null rather than an empty string; otherwise names join with the
        // default ", " separator, so ["Ladybird", "Ladybug"] gives "Ladybird, Ladybug".
        val commonStr = nameInfo.commonNamesUi.ifEmpty { null }?.joinToString()
        val linn = nameInfo.scientificNameUi
        return if (title.isNullOrBlank() && genus.isNullOrBlank() && commonStr.isNullOrBlank() && linn.isNullOrBlank()) null
        else InfoItem.OtherNamesItem(
            title,
            genus,
            commonStr,
            linn
        )

    }
}
