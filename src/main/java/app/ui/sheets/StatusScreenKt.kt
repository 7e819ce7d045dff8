package app.ui.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import insect.identifier.R
import app.collection.ui.CollectionAction
import app.collection.ui.CollectionStateUi
import app.compose.wrappers.Toolbar
import app.compose.wrappers.ToolbarHeight
import app.layout.CollapsingBehavior
import app.layout.CollapsingToolBarLayout
import app.layout.rememberCollapsingState
import app.preview.model.PreviewSource
import app.ui.animation.AnimatedFadeVisibility
import app.ui.feedback.LocalFeedback
import app.ui.insets.rememberNavigationBarHeight
import app.ui.insets.rememberStatusBarHeight
import app.ui.snackbar.AppSnackbarHost
import app.ui.state.rememberIsCollapsed
import app.ui.state.rememberIsScrolled
import lanbenex.BannerAction
import lanbenex.BannerState
import lanbenex.FloatingBannerPlateWithState
import app.ui.sheets.Toolbar as SheetToolbar

@Composable
fun Header() {
    // The image is 340dp plus the status bar height, so 340dp stays visible below the status bar.
    // With a 24dp status bar it is 364dp tall.
    val statusBarHeight by rememberStatusBarHeight()
    Box {
        Image(
            painter = painterResource(R.drawable.status_header),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height((340 + statusBarHeight.value).dp),
            contentScale = ContentScale.Crop,
        )
        // Dimmed overlay over the header image
        Spacer(Modifier.matchParentSize().background(Color(0x51000000), RectangleShape))
    }
}

@Composable
internal fun StatusScreen(
    state: CollectionStateUi,
    onAction: (CollectionAction) -> Unit,
    bannerState: BannerState,
    onBannerAction: (BannerAction) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    val statusBarHeight by rememberStatusBarHeight()
    // Expanded height is 300dp plus the status bar, 40dp less than the header image. With a 24dp
    // status bar that is 324dp against 364dp, so the list's rounded top sits over the image. The
    // collapsed height keeps the toolbar below the status bar.
    val collapsingState = rememberCollapsingState(
        (statusBarHeight.value + 300).dp,
        ToolbarHeight + statusBarHeight,
        CollapsingBehavior.ExitUntilCollapsed,
    )
    val isCollapsed by rememberIsCollapsed(collapsingState)

    // Children draw in order, so each later one covers the earlier ones. The header sits at the
    // back and the bottom column at the front.
    Box(Modifier.fillMaxSize()) {
        Header()
        val listState = rememberLazyListState()
        val isListScrolled by rememberIsScrolled(listState)
        // Only custom sources carry their own title. The default source falls back to a string
        // resource.
        val title = when (val source = state.source) {
            is PreviewSource.Default -> stringResource(2131689749)
            is PreviewSource.Custom -> source.title
        }
        CollapsingToolBarLayout(
            Modifier.fillMaxSize(),
            collapsingState,
            false,
            {
                CollectionTitle(toolbarModifier(), title, state.source, isCollapsed)
            },
            {
                // derivedStateOf recomposes this block only when the corner radius value changes,
                // not on every collapse frame.
                val cornerRadius by remember { derivedStateOf { collapsingState.cornerRadius } }
                InsectList(
                    Modifier.background(
                        Color(0xFFE6E5EE),
                        RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                    ),
                    listState,
                    state.items,
                    onAction,
                )
            },
        )
        val badges = state.badges
        Toolbar(
            collapsed = isCollapsed,
            title = title,
            containerColor = Color(0xFFECEBF9),
            showBadge = badges.first || badges.second || badges.third,
            onBackClick = { onAction(CollectionAction.BackClick) },
            onMenuClick = { onAction(CollectionAction.MenuClick) },
        )
        // This is drawn after the regular toolbar, so it covers it while selecting. Its confirm
        // button is enabled only once something is selected.
        AnimatedFadeVisibility(state.isSelecting) {
            SheetToolbar(visible = state.hasSelectedItems, onAction = onAction)
        }
        val feedback = LocalFeedback.current
        // Stacked bottom-up: banner, then scroll-to-top button, then snackbars above both.
        Column(Modifier.fillMaxWidth().align(Alignment.BottomEnd)) {
            AppSnackbarHost(snackbarHostState)
            AnimatedFadeVisibility(
                !state.isSelecting,
                Modifier.padding(end = 16.dp, bottom = 16.dp).align(Alignment.End),
            ) {
                // The scroll-to-top button is hidden during selection, so it never overlaps the
                // selection flow.
                ScrollToTopButton(isListScrolled) {
                    // Feedback fires before the action is sent.
                    feedback.perform()
                    onAction(CollectionAction.ScrollToTop)
                }
            }
            Box {
                // This reserves 50dp plus the navigation bar so the bottom area keeps its height
                // whatever the banner shows. With a 48dp bar that is 98dp.
                Spacer(Modifier.height((50 + rememberNavigationBarHeight().value.value).dp))
                FloatingBannerPlateWithState(
                    Modifier.navigationBarsPadding(),
                    false,
                    bannerState,
                    onBannerAction,
                    false,
                ) { onAction(CollectionAction.BannerClick) }
            }
        }
    }
    CollectionDialogs(state, onAction)
}
