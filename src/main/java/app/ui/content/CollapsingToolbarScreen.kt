/*
 * Builds the content screen by stacking layers in one Box: a header image, a collapsing toolbar
 * holding the content list, a toolbar surface, and finally any loading or error overlay. The
 * toolbar's current height drives the list's top padding, and its collapse flag drives both the
 * title banner and the surface. Back, dismiss and content clicks are all reported through
 * onAction. Any state other than Content shows no image, an empty title and a blank body.
 */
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
import app.compose.wrappers.collapsingToolbarSurface
import app.compose.wrappers.ToolbarHeight
import androidx.compose.foundation.layout.padding
import app.layout.CollapsingOption
import app.layout.CollapsingToolBarLayout
import app.layout.rememberCollapsingState
import app.layout.toolbarModifier
import app.ui.util.rememberFraction
import app.ui.insets.rememberStatusBarHeight
import loading.LoadingOverlay
import ralvarix.RalvaRixActionUi
import ralvarix.RalvaRixState
import dialogs.throwableDialog
import insight.InsightContent

@Composable
fun showCollapsingToolbar(state: RalvaRixState, onAction: (RalvaRixActionUi) -> Unit) {
    val statusBarHeight by rememberStatusBarHeight()
    // The toolbar moves between statusBarHeight + 245dp expanded and ToolbarHeight +
    // statusBarHeight collapsed; with a 24dp status bar it starts at 269dp.
    val toolbarState = rememberCollapsingState(
        statusBarHeight + 245.dp,
        ToolbarHeight + statusBarHeight,
        CollapsingOption.ExitUntilCollapsed
    )
    // The same flag is passed to the banner as disabled and to the top surface as isExpanded.
    val isCollapsed by toolbarState.rememberFraction()

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFDF9F2))) {

        showImage(imageSource = (state as? RalvaRixState.Content)?.contentImage)

        // Keyed on state, so the title is recomputed only when the state object changes;
        // non-Content states give an empty string.
        val titleTextToShow = remember(state) {
            (state as? RalvaRixState.Content)?.contentName ?: ""
        }

        CollapsingToolBarLayout(
            Modifier.fillMaxSize(),
            toolbarState,
            false,
            {
                showTitleBanner(toolbarModifier(), titleTextToShow, isCollapsed)
            }
        ) {
            // Reading toolbarState.height inside derivedStateOf makes the padding follow the
            // toolbar as it collapses without a key on remember.
            val contentTopPadding by remember { derivedStateOf { toolbarState.height } }
            if (state is RalvaRixState.Content) {
                // Keyed on onAction so the click lambda stays the same object across
                // recompositions and is rebuilt only if onAction changes.
                val onExploreMoreContentClicked = remember(onAction) {
                    { content: InsightContent -> onAction(RalvaRixActionUi.ContentClick(content)) }
                }
                showContentItems(
                    modifier = Modifier.padding(top = contentTopPadding),
                    contentItems = state.content,
                    onExploreMoreContentClicked = onExploreMoreContentClicked
                )
            } else {
                Box(modifier = Modifier.fillMaxSize())
            }
        }

        // Drawn after the toolbar layout so that it sits above the list inside the Box.
        collapsingToolbarSurface(
            isExpanded = isCollapsed,
            title = titleTextToShow,
            showAction = false,
            onBackBtnClicked = { onAction(RalvaRixActionUi.Back) }
        )

        // Overlays come last so they cover every other layer; the Content state draws none.
        when (state) {
            RalvaRixState.Loading -> LoadingOverlay()
            is RalvaRixState.Error -> {
                throwableDialog(
                    e = state.error,
                    onDismiss = { onAction(RalvaRixActionUi.Dismiss) }
                )
            }
            else -> Unit
        }
    }
}
