package ui.mapper

import app.insect.UiText
import app.insect.ImageSource
import app.model.ThemeMode
import app.model.Member.ItemInfo
import app.model.Member.ObjectInfo
import app.model.ObjectContent
import app.species.info.ImpactEntryUi
import app.species.info.ImpactTagUi
import app.species.info.LifeStageUi
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi
import app.ui.util.displayName
import app.ui.util.toNameInfo
import app.ui.util.formatNumberDefault
import features.objectinfo.ui.ExpandedStates

object ObjectDetailMapper {
    fun toTitleResource(category: ObjectContent.DetailContent.Category): UiText.TextRes {
        return when (category) {
            ObjectContent.DetailContent.Category.BEETLE -> UiText.TextRes(R.string.category_beetle)
            ObjectContent.DetailContent.Category.BUTTERFLY -> UiText.TextRes(R.string.category_butterfly)
            ObjectContent.DetailContent.Category.DRAGONFLY -> UiText.TextRes(R.string.category_dragonfly)
            ObjectContent.DetailContent.Category.WASP -> UiText.TextRes(R.string.category_wasp)
            ObjectContent.DetailContent.Category.HYMENOPTERA_OTHER -> UiText.TextRes(R.string.category_ant)
            ObjectContent.DetailContent.Category.LEAFHOPPER -> UiText.TextRes(R.string.category_leafhopper)
            ObjectContent.DetailContent.Category.OTHER -> UiText.TextRes(R.string.category_other)
        }
    }

    /**
     * Items are added in on-screen order, so moving an add call reorders the screen. Null content
     * yields an empty list.
     */
    fun buildDetailItems(
        objectInfo: ObjectInfo,
        hideBanner: Boolean,
        unitSystem: ThemeMode,
        expandedStates: ExpandedStates,
        similarObjects: List<ItemInfo>
    ): List<InfoItem> {
        val content = objectInfo.content
        val name = objectInfo.name
        if (content == null) return emptyList()

        when (content) {
            is ObjectContent.TextContent -> {
                return buildList {
                    add(InfoItem.HeaderPlate)
                    buildLocationDetail(objectInfo, genus = null, title = name)?.let { add(it) }
                    // Text lines go into their own list first, so the placeholder pair below
                    // appears only when no line produced an item.
                    buildList {
                        content.items.orEmpty().forEach { lt ->
                            if (lt.text != null) {
                                add(
                                    InfoItem.TextItem.DescriptionItem(
                                        if (lt.text.isEmpty()) UiText.Empty else UiText.TextString(lt.text)
                                    )
                                )
                            } else if (lt.alt != null) {
                                add(
                                    InfoItem.TextItem.HeaderItem(
                                        if (lt.alt.isEmpty()) UiText.Empty else UiText.TextString(lt.alt)
                                    )
                                )
                            }
                        }
                    }.ifEmpty {
                        // Placeholder description and header, shown only when content.items gave
                        // nothing.
                        listOf(
                            InfoItem.TextItem.DescriptionItem(UiText.TextRes(R.string.object_info_no_description)),
                            InfoItem.TextItem.HeaderItem(UiText.TextRes(R.string.wiki_tap_to_open))
                        )
                    }.let { addAll(it) }
                    // URLUtil.isNetworkUrl accepts only http and https, so other schemes get no
                    // wiki button.
                    content.url?.takeIf { it.isNotEmpty() && android.webkit.URLUtil.isNetworkUrl(it) }?.let {
                        add(InfoItem.TextItem.WikiButtonItem(it))
                    }
                }
            }

            is ObjectContent.DetailContent -> {
                return buildList {
                    add(InfoItem.HeaderPlate)
                    // The title falls back to the object name when family is null.
                    buildLocationDetail(objectInfo, genus = content.genus, title = content.family ?: name)?.let { add(it) }
                    // Null groups, and groups with no tags and a blank title, are dropped.
                    // ImpactsItem is added only if at least one season remains, in winter, spring,
                    // summer, fall order.
                    content.seasons?.let { seasons ->
                        buildList {
                            add(buildTagGroup(R.string.season_winter, seasons.winter))
                            add(buildTagGroup(R.string.season_spring, seasons.spring))
                            add(buildTagGroup(R.string.season_summer, seasons.summer))
                            add(buildTagGroup(R.string.season_fall, seasons.fall))
                        }.filterNotNull().takeIf { it.isNotEmpty() }?.let { add(InfoItem.ImpactsItem(it)) }
                    }
                    content.lifeStages?.stages?.takeIf { it.isNotEmpty() }?.let { stages ->
                        add(InfoItem.LifeStagesItem(stages.map { lifeStage ->
                            val min = (lifeStage.sizes.getOrNull(0) ?: 0f).toDouble()
                            val max = (lifeStage.sizes.getOrNull(1) ?: 0f).toDouble()
                            // Any unit system other than METRIC shows inches.
                            val unit = if (unitSystem == ThemeMode.METRIC) {
                                // Only min picks the unit. Min 8 and max 25 stay in millimetres as
                                // 8 and 25, while min 12 and max 30 show as 1.2 and 3 centimetres.
                                if (min < 10.0) UiText.TextResFormat(R.string.life_stage_size_mm, args = listOf(
                                    min.formatNumberDefault(0,7), max.formatNumberDefault(0,7)
                                )) else UiText.TextResFormat(
                                    R.string.life_stage_size_cm,
                                    args = listOf(
                                        (if(min>0) min/10.0 else 0.0).formatNumberDefault(0,7),
                                        (if(max>0) max/10.0 else 0.0).formatNumberDefault(0,7)
                                    )
                                )
                            } else UiText.TextResFormat(
                                R.string.life_stage_size_inch,
                                args = listOf(
                                    (if (min > 0) min / 25.4 else 0.0).formatNumberDefault(2, 6),
                                    (if (max > 0) max / 25.4 else 0.0).formatNumberDefault(2, 6)
                                )
                            )
                            // The formatted size is used both as the name's format argument and as
                            // the size field.
                            LifeStageUi(
                                name = UiText.TextResFormat(
                                    when (lifeStage.stage) {
                                        ObjectContent.DetailContent.LifeStage.Type.LARVA -> R.string.beetle_stage_larva
                                        ObjectContent.DetailContent.LifeStage.Type.NYMPHA -> R.string.beetle_stage_nymph
                                        ObjectContent.DetailContent.LifeStage.Type.IMAGO -> R.string.beetle_stage_imago
                                        ObjectContent.DetailContent.LifeStage.Type.CATERPILLAR -> R.string.butterfly_stage_larva
                                        ObjectContent.DetailContent.LifeStage.Type.PUPA -> R.string.butterfly_stage_pupa
                                    },
                                    listOf(unit)
                                ),
                                size = unit,
                                image = lifeStage.image?.takeIf { it.isNotEmpty() }?.let {
                                    // A null or empty image path maps to NoImage.
                                    ImageSource.ComplexRemote(
                                        it
                                    )
                                } ?: ImageSource.NoImage
                            )
                        }))
                    }
                    // The banner sits between the life stages and the distribution map.
                    if (!hideBanner) add(InfoItem.BannerPlate)
                    content.distributionImage?.takeIf { it.isNotEmpty() }?.let {
                        add(InfoItem.DistributionItem(ImageSource.ComplexRemote(it)))
                    }

                    // toSet drops duplicate seasons. Each flag records only whether that season is
                    // present.
                    content.seasonsSet?.toSet()?.takeIf { it.isNotEmpty() }?.let { seasons ->
                        add(
                            InfoItem.ActiveSeasons(
                                w = seasons.contains(ObjectContent.DetailContent.Season.WINTER),
                                s = seasons.contains(ObjectContent.DetailContent.Season.SPRING),
                                sm = seasons.contains(ObjectContent.DetailContent.Season.SUMMER),
                                f = seasons.contains(ObjectContent.DetailContent.Season.FALL)
                            )
                        )
                    }

                    // Habitats keep their given order, and duplicates are not removed.
                    content.habitats?.takeIf { it.isNotEmpty() }?.let { habitats ->
                        add(InfoItem.ExpandableHabitats(habitats.map { habitat ->
                            UiText.TextRes(
                                when (habitat) {
                                    ObjectContent.DetailContent.Habitat.FOREST -> R.string.habitat_forest
                                    ObjectContent.DetailContent.Habitat.STEPPE -> R.string.habitat_steppe
                                    ObjectContent.DetailContent.Habitat.MEADOW -> R.string.habitat_meadow
                                    ObjectContent.DetailContent.Habitat.WETLAND -> R.string.habitat_wetland
                                    ObjectContent.DetailContent.Habitat.MOUNTAIN -> R.string.habitat_mountain
                                    ObjectContent.DetailContent.Habitat.GARDEN -> R.string.habitat_garden
                                    ObjectContent.DetailContent.Habitat.HUMAN_BURROWS -> R.string.habitat_human_burrows
                                    ObjectContent.DetailContent.Habitat.ROCKY_DIFFERENT -> R.string.habitat_rocky_different
                                }
                            )
                        }, expandedStates.habitatsExpanded))
                    }

                    // isNotBlank also skips whitespace-only text, as it does for control and
                    // prevention below.
                    content.description?.takeIf { it.isNotBlank() }?.let {
                        add(
                            InfoItem.ExpandableDescription(
                                it,
                                expandedStates.descriptionExpanded
                            )
                        )
                    }

                    content.control?.takeIf { it.isNotBlank() }?.let {
                        add(InfoItem.ExpandableControl(it, expandedStates.controlExpanded))
                    }

                    content.prevention?.takeIf { it.isNotBlank() }?.let {
                        add(InfoItem.ExpandablePrevention(it, expandedStates.preventionExpanded))
                    }

                    // A null displayName becomes an empty name rather than dropping the item.
                    if (similarObjects.isNotEmpty()) {
                        add(InfoItem.SimilarObjectsItem(similarObjects.map { item ->
                            SimilarObjectInfoUi(
                                objectId = item.id,
                                image = item.image?.takeIf { it.isNotEmpty() }?.let {
                                    ImageSource.ComplexRemote(
                                        it
                                    )
                                } ?: ImageSource.NoImage,
                                name = item.displayName() ?: ""
                            )
                        }))
                    }
                }
            }
        }
    }

    /**
     * Returns null for a missing group, or for one with no tags and a null or blank title. Tags
     * keep their given order.
     */
    fun buildTagGroup(titleRes: Int, group: ObjectContent.DetailContent.TagGroup?): ImpactEntryUi? {
        if (group == null) return null
        val tagList = group.tags.map { type ->
            when (type) {
                ObjectContent.DetailContent.TagType.NECTAR -> ImpactTagUi(R.string.impact_tag_nectar, false)
                ObjectContent.DetailContent.TagType.KILL -> ImpactTagUi(R.string.impact_tag_lethal, false)
                ObjectContent.DetailContent.TagType.GNAW -> ImpactTagUi(R.string.impact_tag_damage, true)
                ObjectContent.DetailContent.TagType.SCREAM -> ImpactTagUi(R.string.impact_tag_noise, false)
                ObjectContent.DetailContent.TagType.POLLINATE -> ImpactTagUi(R.string.impact_tag_pollination, true)
                ObjectContent.DetailContent.TagType.STING -> ImpactTagUi(R.string.impact_tag_sting, false)
                ObjectContent.DetailContent.TagType.POISONOUS_BITE -> ImpactTagUi(R.string.impact_tag_bite, true)
                ObjectContent.DetailContent.TagType.PASTE -> ImpactTagUi(R.string.impact_tag_paste, true)
                ObjectContent.DetailContent.TagType.NOTHING -> ImpactTagUi(R.string.impact_tag_nothing, true)
            }
        }
        val title = group.title
        // A group with a title but no tags is still returned, with an empty tag list.
        if (tagList.isEmpty() && (title.isNullOrBlank())) {
            return null
        }
        return ImpactEntryUi(
            UiText.TextRes(titleRes),
            tagList,
            title
        )
    }

    /**
     * Returns null only when title, genus, the other names and the scientific name are all null or
     * blank.
     */
    fun buildLocationDetail(
        objectInfo: ObjectInfo,
        genus: String?,
        title: String?
    ): InfoItem.OtherNamesItem? {
        val nameInfo = objectInfo.toNameInfo()
        // An empty list becomes null. Otherwise names are joined with ", ", so ["a", "b"] gives
        // "a, b".
        val commonStr = nameInfo.otherNames.ifEmpty { null }?.joinToString()
        val linn = nameInfo.scientificName
        return if (title.isNullOrBlank() && genus.isNullOrBlank() && commonStr.isNullOrBlank() && linn.isNullOrBlank()) null
        else InfoItem.OtherNamesItem(
            title,
            genus,
            commonStr,
            linn
        )

    }
}
