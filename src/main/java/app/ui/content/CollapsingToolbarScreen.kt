package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.wrappers.CollapsingToolbar
import app.compose.wrappers.ToolbarHeight
import app.layout.CollapsingToolBarLayout
import app.layout.ScrollStrategy
import app.layout.rememberCollapsingState
import app.ui.insets.rememberStatusBarHeight
import app.ui.loading.LoadingView
import app.ui.modifier.topPadding
import app.ui.util.rememberToolbarCollapsed
import ralvarix.RalvaRixAction
import ralvarix.RalvaRixState
import dialogs.throwableDialog
import insight.InsightContent

/**
 * Header image, collapsing title banner and content list. Loading and error views are drawn last,
 * so they sit on top.
 */
@Composable
fun showCollapsingToolbar(state: RalvaRixState, onAction: (RalvaRixAction) -> Unit) {
    val statusBarHeight by rememberStatusBarHeight()
    // Both heights include the status bar. Expanded is 245.dp plus the bar, and collapsed is
    // ToolbarHeight plus the bar.
    val toolbarState = rememberCollapsingState(
        statusBarHeight + 245.dp,
        ToolbarHeight + statusBarHeight,
        ScrollStrategy.ExitUntilCollapsed
    )
    val isCollapsed by rememberToolbarCollapsed(toolbarState)

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFDF9F2))) {

        // Only the content state carries an image. Other states pass null, so no image is drawn.
        showImage(imageSource = (state as? RalvaRixState.ContentState)?.image)

        // Non-content states get an empty title.
        val titleTextToShow = remember(state) {
            (state as? RalvaRixState.ContentState)?.name ?: ""
        }

        CollapsingToolBarLayout(
            Modifier.fillMaxSize(),
            toolbarState,
            false,
            {
                showTitleBanner(toolbarModifier(), titleTextToShow, isCollapsed)
            }
        ) {
            // Derived from the toolbar height so the list's top padding follows the toolbar as it
            // collapses.
            val contentTopPadding by remember { derivedStateOf { toolbarState.height } }
            if (state is RalvaRixState.ContentState) {
                @Suppress("UNCHECKED_CAST")
                val onExploreMoreContentClicked = remember(onAction) {
                    ActionCallbackAdapter(onAction as (Any?) -> Unit, 0) as (InsightContent) -> Unit
                }
                showContentItems(
                    modifier = topPadding(contentTopPadding),
                    contentItems = state.items,
                    onExploreMoreContentClicked = onExploreMoreContentClicked
                )
            } else {
                Box(modifier = Modifier.fillMaxSize())
            }
        }

        // The compact toolbar with the back button is shown only once the banner has collapsed.
        CollapsingToolbar(
            isVisible = isCollapsed,
            title = titleTextToShow,
            showBackground = false,
            onBack = { onAction(RalvaRixAction.Back) }
        )

        // Kept last in the Box so the loading and error views draw above the content and toolbars.
        when (state) {
            RalvaRixState.LoadingState -> LoadingView()
            is RalvaRixState.ErrorState -> {
                throwableDialog(
                    throwable = state.throwable,
                    onDismissRequest = { onAction(RalvaRixAction.DismissError) }
                )
            }
            else -> Unit
        }
    }
}
