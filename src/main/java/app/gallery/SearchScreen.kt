/*
 * Builds the species list screen for one insect group. SearchScreen stacks a cropped group image
 * from TypeIcon under a collapsing header layout whose body is the paged grid from
 * CollapsingContent, then lays the compact toolbar, a floating banner plate and a loading
 * indicator over it. Every user event leaves as a SearchMelroNorActionUi through onAction, and
 * paging load errors come back the same way so the state's searchError can drive an error dialog.
 * The header's height is shared: it sets the grid's top padding, and its fraction picks between
 * the large title banner and the compact toolbar.
 */
package app.gallery

import insect.identifier.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.paging.compose.itemKey
import lanbenex.BannerAction
import lanbenex.BannerState
import lanbenex.FloatingBannerPlateWithState
import app.compose.wrappers.ToolbarHeight
import app.compose.wrappers.collapsingToolbarSurface
import melronor.SearchMelroNorActionUi
import melronor.SearchMelroNorStateUi
import dialogs.throwableDialog
import app.insect2.InsectItem
import app.insect2.SearchLoadErrorStateLaunchedEffect
import app.insect2.ShowLoadingIndicator
import app.layout.CollapsingOption
import app.layout.CollapsingState
import app.layout.CollapsingToolBarLayout
import app.layout.rememberCollapsingState
import app.layout.toolbarModifier
import app.purchase.PurchaseType
import app.search.getLabelResId
import app.ui.util.rememberFraction
import app.ui.insets.rememberBottomInsetAsState
import app.ui.insets.rememberStatusBarHeight
import app.ui.navigation.LocalRouter
import melronor.SearchMelroNorActionUi as Action
import search.ui.SearchInsectInfoUi

/**
 * listState defaults to a remembered grid state, but a caller can pass its own to keep or control
 * the scroll position.
 */
@Composable
fun SearchScreen(
    state: SearchMelroNorStateUi,
    bannerState: BannerState,
    searchResultItems: LazyPagingItems<SearchInsectInfoUi>,
    onAction: (SearchMelroNorActionUi) -> Unit,
    onBannerAction: (BannerAction) -> Unit,
    listState: LazyGridState = rememberLazyGridState()
) {
    val statusBarHeight by rememberStatusBarHeight()

    // Both heights include the status bar, so the header always clears it. For example, with a
    // 24dp status bar the header runs from 224dp expanded down to ToolbarHeight plus 24dp
    // collapsed.
    val collapsingToolbarState = rememberCollapsingState(
        expandedHeight = 200.dp + statusBarHeight,
        collapsedHeight = ToolbarHeight + statusBarHeight,
        collapsingOption = CollapsingOption.ExitUntilCollapsed
    )
    // The same value hides the large InfoBanner title and is passed as isExpanded to the compact
    // toolbar, so the two titles swap rather than showing together.
    val isCollapsed by collapsingToolbarState.rememberFraction()

    // Box draws its children in order, so the image sits at the bottom, then the list, the compact
    // toolbar, the banner plate, and finally the loading indicator on top.
    Box(modifier = Modifier.fillMaxSize()) {
        TypeIcon(state.group)
        CollapsingToolBarLayout(
            modifier = Modifier.fillMaxSize(),
            state = collapsingToolbarState,
            enabled = false,
            toolbar = {
                InfoBanner(
                    modifier = toolbarModifier(),
                    title = stringResource(state.group.getLabelResId()),
                    hidden = isCollapsed,
                )
            },
            body = {
                CollapsingContent(
                    items = searchResultItems,
                    onAction = onAction,
                    listState = listState,
                    collapsingState = collapsingToolbarState
                )
            }
        )
        // The compact toolbar with the back button is shown only once the header has collapsed.
        collapsingToolbarSurface(
            isExpanded = isCollapsed,
            title = stringResource(state.group.getLabelResId()),
            showAction = false,
            onBackBtnClicked = { onAction(SearchMelroNorActionUi.CloseBtnClicked) }
        )
        // CompositionLocal values can only be read during composition, so the router is captured
        // here and handed to the non-composable click lambda below.
        val router = LocalRouter.current
        // The plate is pinned to the bottom above the navigation bar, and its trailing lambda
        // forwards a click as BannerClick carrying the captured router.
        FloatingBannerPlateWithState(
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            false,
            bannerState,
            onBannerAction,
            false
        ) { onAction(Action.BannerClick(router)) }
        ShowLoadingIndicator(lazyPagingItems = searchResultItems)
    }

    // Paging load errors are reported as SearchResultsErrorReceived. Once the state holds the
    // error, the dialog below shows until its dismiss action runs.
    SearchLoadErrorStateLaunchedEffect(
        loadState = searchResultItems.loadState
    ) { onAction(SearchMelroNorActionUi.SearchResultsErrorReceived(it)) }
    // Dismissing the search error dialog clears the error.
    state.searchError?.let { error ->
        throwableDialog(
            e = error,
            onDismiss = { onAction(SearchMelroNorActionUi.SearchResultsErrorDismissed) }
        )
    }
}

/**
 * Picks the header image for the group and darkens it with a gradient. The when has no else
 * branch, so any new PurchaseType entry needs its own drawable branch here.
 */
@Composable
fun TypeIcon(type: PurchaseType) {
    val statusBarHeight by rememberStatusBarHeight()
    // The image is 240dp plus the status bar tall, 40dp more than the expanded header, and Crop
    // fills the full width without distortion.
    Image(
        painter = when (type) {
            PurchaseType.BEETLES -> painterResource(id = R.drawable.pic5)
            PurchaseType.TRUE_BUGS -> painterResource(id = R.drawable.pic6)
            PurchaseType.GRASSHOPPERS_AND_CRICKETS -> painterResource(id = R.drawable.pic3)
            PurchaseType.BUTTERFLIES_AND_MOTHS -> painterResource(id = R.drawable.pic7)
            PurchaseType.FLIES -> painterResource(id = R.drawable.pic14)
            PurchaseType.SPIDERS_AND_MITES -> painterResource(id = R.drawable.pic9)
            PurchaseType.MOLLUSCS_AND_WORMS -> painterResource(id = R.drawable.pic8)
            PurchaseType.MYRIAPODS -> painterResource(id = R.drawable.pic15)
            PurchaseType.BEES_WASPS_AND_ANTS -> painterResource(id = R.drawable.pic10)
            PurchaseType.DRAGONFLIES_MAYFLIES -> painterResource(id = R.drawable.pic4)
        },
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp + statusBarHeight),
        contentScale = ContentScale.Crop
    )
    // Darkening gradient drawn over the header image
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x8C000000))))
    )
}

/**
 * The group's paged species list. Its top padding follows the collapsing header's height, so the
 * first card always starts below the header.
 */
@Composable
private fun CollapsingContent(
    items: LazyPagingItems<SearchInsectInfoUi>,
    onAction: (SearchMelroNorActionUi) -> Unit,
    listState: LazyGridState,
    collapsingState: CollapsingState,
) {
    // With the header collapsed, this padding equals ToolbarHeight plus the status bar, so the
    // first card starts just below the compact toolbar.
    val contentTopPadding by remember { derivedStateOf { collapsingState.height } }
    // The bottom inset adds to the 16dp bottom padding, so with a 48dp navigation bar the last
    // card can scroll up to 64dp above the screen edge.
    val bottomInset by rememberBottomInsetAsState()
    // A single fixed column spaced 16dp apart gives a vertical list. Items are keyed by
    // serverObjectId so each card's state stays with its species as pages load.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = Modifier.fillMaxSize().padding(top = contentTopPadding),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp + bottomInset),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
    ) {
        // Null placeholders render nothing.
        items(count = items.itemCount, key = items.itemKey { it.serverObjectId }) { index ->
            items[index]?.let { item ->
                InsectItem(
                    item = item,
                    onClick = { onAction(SearchMelroNorActionUi.SearchResultsItemClicked(item)) }
                )
            }
        }
    }
}
