package app.gallery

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
import lanbenex.BannerState
import lanbenex.FloatingBannerPlate
import app.compose.wrappers.CollapsingToolbar
import app.compose.wrappers.ToolbarHeight
import melronor.SearchMelroNorState
import app.dialogs.throwableDialog
import app.insect2.HandleLoadErrors
import app.insect2.ShowLoadingIndicator
import app.layout.CollapsingLayout
import app.layout.ToolbarScrollMode
import app.layout.rememberCollapsingState
import app.purchase.PurchaseType
import app.search.getLabelResId
import app.ui.insets.rememberStatusBarHeight
import app.ui.navigation.LocalRouter
import app.ui.state.rememberIsCollapsed

@Composable
fun SearchScreen(
    state: SearchMelroNorState,
    bannerState: BannerState,
    searchResultItems: LazyPagingItems<*>,
    onAction: (Action) -> Unit,
    onBannerAction: (BriefAction) -> Unit,
    listState: LazyGridState = rememberLazyGridState()
) {
    val statusBarHeight by rememberStatusBarHeight()

    // Both limits include the status bar height so the header reaches under it. With a 24dp status
    // bar, the body can shift by up to 224dp and the toolbar is ToolbarHeight plus 24dp tall.
    val collapsingToolbarState = rememberCollapsingState(
        maxOffset = 200.dp + statusBarHeight,
        maxHeight = ToolbarHeight + statusBarHeight,
        scrollMode = ToolbarScrollMode.Collapse
    )
    val isCollapsed by rememberIsCollapsed(collapsingToolbarState)

    // Box children draw in order: the header image sits under the scrolling content, and the
    // toolbar, banner and loading indicator draw over both.
    Box(modifier = Modifier.fillMaxSize()) {
        TypeIcon(state.group)
        CollapsingLayout(
            modifier = Modifier.fillMaxSize(),
            state = collapsingToolbarState,
            enabled = false,
            toolbar = {
                CollapsingTitleContent(
                    state = state,
                    isCollapsed = isCollapsed,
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
        CollapsingToolbar(
            isCollapsed = isCollapsed,
            title = stringResource(getLabelResId(state.group)),
            titleColor = Color(0xFFECEBF9),
            showBackButton = false,
            onBackClick = { onAction(Action.Toolbar) }
        )
        // The router is read here, during composition, because a CompositionLocal cannot be read
        // inside the click callback. The lambda captures this value.
        val router = LocalRouter.current
        FloatingBannerPlate(
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            false,
            bannerState,
            onBannerAction,
            false
        ) { onAction(Action.BannerClick(router)) }
        ShowLoadingIndicator(null, searchResultItems)
    }

    // Paging load errors are sent to onAction. This sits outside the Box, so it adds no layout
    // child.
    HandleLoadErrors(
        loadState = searchResultItems.loadState
    ) { onAction(it) }
    // Dismissing the search error dialog always sends a retry.
    state.searchError?.let { error ->
        throwableDialog(
            throwable = error,
            onDismiss = { onAction(Action.Retry) }
        )
    }
}

@Composable
fun TypeIcon(type: PurchaseType) {
    // The image grows by the status bar height, the same amount added to the toolbar limits in
    // SearchScreen, so the picture still fills the area behind the status bar.
    val statusBarHeight by rememberStatusBarHeight()
    Image(
        painter = when (type) {
            PurchaseType.PLAN_OPEN -> painterResource(id = R.drawable.pic5)
            PurchaseType.PLAN_SINGLE -> painterResource(id = R.drawable.pic6)
            PurchaseType.FIXED_PACK -> painterResource(id = R.drawable.pic3)
            PurchaseType.FIXED_AMOUNT -> painterResource(id = R.drawable.pic7)
            PurchaseType.FIXED_DURATION -> painterResource(id = R.drawable.pic14)
            PurchaseType.INFINITE_ACCESS -> painterResource(id = R.drawable.pic9)
            PurchaseType.INFINITE_SAVE -> painterResource(id = R.drawable.pic8)
            PurchaseType.DISCRETE -> painterResource(id = R.drawable.pic15)
            PurchaseType.FREE_TRIAL -> painterResource(id = R.drawable.pic10)
            PurchaseType.UNSPECIFIED -> painterResource(id = R.drawable.pic4)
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
