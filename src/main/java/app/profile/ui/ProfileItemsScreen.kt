/*
 * Renders a profile as one vertical scrolling list of InfoItem rows, with one composable chosen
 * for each row by the item's subtype. ProfileItemsList owns the LazyColumn and wraps each row
 * callback into an ObjectEvent. ProfileContent, an extension on LazyListScope, adds one lazy item
 * per list entry and picks what to draw for it. The caller passes in the LazyListState, so the
 * caller keeps the scroll position and can drive it.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.stageselect.BannerPlateButton
import features.objectinfo.ui.ObjectEvent
import app.insect.ImageSource
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi
import app.stageselect.ItemCard
import app.stageselect.Description
import app.stageselect.ExpandableGroup
import app.stageselect.ExpandableHabitats
import app.stageselect.ExpandableItem
import app.stageselect.ExpandablePrevention
import app.stageselect.Header
import app.stageselect.ImpactsSection
import app.stageselect.OtherNames
import app.stageselect.Placeholder
import app.stageselect.ShowDetailRow
import app.stageselect.SimilarObjects
import app.stageselect.StageHeader
import app.stageselect.StageRow
import app.stageselect.WikiButton

/**
 * Turns every row callback into an ObjectEvent, so the screen handles all profile events through
 * the single onAction.
 */
@Composable
fun ProfileItemsList(
    modifier: Modifier,
    lazyListState: LazyListState,
    profileItems: List<InfoItem>,
    bottomPadding: Dp,
    onAction: (ObjectEvent) -> Unit
) {
    // The bottom content padding adds 16.dp to the caller's bottomPadding. For example, 56.dp
    // becomes 72.dp, so the last row can scroll clear of anything drawn over the bottom edge. Rows
    // are kept 16.dp apart.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(top = 32.dp, bottom = (16.dp + bottomPadding)),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            ProfileContent(
                profileItems = profileItems,
                onLifeStageClicked = { lifeStages, index ->
                    onAction(ObjectEvent.LifeStageClicked(lifeStages, index))
                },
                onBannerPlateClicked = { onAction(ObjectEvent.BannerPlateClicked) },
                onDistributionClicked = { onAction(ObjectEvent.DistributionImageClicked(it)) },
                onExpandedItemClick = { item, isExpanded ->
                    onAction(ObjectEvent.ProfileExpandableItemClicked(item, isExpanded))
                },
                onSimilarObjectClicked = { onAction(ObjectEvent.SimilarObjectClicked(it)) },
                onWikiBtnClicked = { onAction(ObjectEvent.ReadWikiBtnClicked(it)) }
            )
        }
    )
}

/**
 * The callbacks are noinline because they are captured inside the itemContent lambda and called
 * later on click, so they cannot be inlined at the call site. contentType uses each entry's
 * runtime class, so Compose reuses a row's composition only for rows of the same subtype. With no
 * key given, rows are identified by position. Each row reads profileItems[index] when it is
 * composed.
 */
inline fun LazyListScope.ProfileContent(
    profileItems: List<InfoItem>,
    noinline onLifeStageClicked: (lifeStages: List<ImageSource>, index: Int) -> Unit,
    noinline onBannerPlateClicked: () -> Unit,
    noinline onDistributionClicked: (ImageSource) -> Unit,
    noinline onExpandedItemClick: (InfoItem.ExpandableItem, isExpanded: Boolean) -> Unit,
    noinline onSimilarObjectClicked: (SimilarObjectInfoUi) -> Unit,
    noinline onWikiBtnClicked: (url: String) -> Unit
) = items(
    count = profileItems.size,
    contentType = { index -> profileItems[index]::class },
    itemContent =
        { index ->
            when (val item = profileItems[index]) {
                is InfoItem.ObjectNameItem -> {
                    // StageHeader receives the whole item, not separate fields.
                    StageHeader(item = item)
                }

                is InfoItem.ObjectInResultNameItem -> {
                    ShowDetailRow(item)
                }

                // WarningItem and BannerPlate are matched by equality, not by an is check, so only
                // that exact value takes these branches.
                InfoItem.WarningItem -> Placeholder()

                is InfoItem.ImpactsItem -> {
                    ImpactsSection(item)
                }

                is InfoItem.OtherNamesItem -> {
                    OtherNames(item)
                }

                is InfoItem.LifeStagesItem -> {
                    // StageRow calls onLifeStageClicked itself, passing both the list of stage
                    // images and the tapped index.
                    StageRow(item = item, onStageClicked = onLifeStageClicked)
                }

                // The LazyColumn sets no horizontal content padding, so the banner adds its own
                // 16.dp side inset.
                InfoItem.BannerPlate -> BannerPlateButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onBannerPlateClicked = onBannerPlateClicked
                )

                is InfoItem.DistributionItem -> {
                    // ItemCard may report a null image. Those taps are dropped, so
                    // onDistributionClicked only ever receives a non-null ImageSource.
                    ItemCard(item) { image -> image?.let(onDistributionClicked) }
                }

                is InfoItem.ActiveSeasons -> ItemCard(item)

                is InfoItem.ExpandableDescription -> ExpandableGroup(item) {
                    // The expandable rows pass their new expanded state together with the item
                    // itself, so one shared handler can tell which section changed.
                    onExpandedItemClick(item, it)
                }

                is InfoItem.ExpandableHabitats -> ExpandableHabitats(item) {
                    onExpandedItemClick(item, it)
                }

                is InfoItem.ExpandableControl -> ExpandableItem(item) {
                    onExpandedItemClick(item, it)
                }

                is InfoItem.ExpandablePrevention -> ExpandablePrevention(item) {
                    // Prevention follows the same pattern as the other expandable rows, reporting
                    // through the same onExpandedItemClick as they do.
                    onExpandedItemClick(item, it)
                }

                is InfoItem.SimilarObjectsItem -> SimilarObjects(item, onSimilarObjectClicked)

                is InfoItem.TextItem.HeaderItem -> Header(item)
                is InfoItem.TextItem.DescriptionItem -> Description(item)
                is InfoItem.TextItem.WikiButtonItem -> WikiButton { onWikiBtnClicked(item.url) }
            }
        }
)
