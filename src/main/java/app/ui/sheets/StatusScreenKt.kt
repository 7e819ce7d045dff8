/*
 * Builds the collection screen: a dimmed header image, a collapsing toolbar whose body is the
 * insect list, a top bar with back and menu actions, and floating controls at the bottom. Whether
 * the list sits at its start drives the scroll-to-top button, and the collapse progress drives the
 * list's corner radius. Selection mode swaps the floating buttons for the sheet toolbar. Every
 * user action leaves through onAction as an InsectsCollectionActionUi value, except banner events,
 * which go to onBannerAction. Children of the root Box are drawn in order, so each later overlay
 * sits above the header and list.
 */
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
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import kotlinx.coroutines.launch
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
import app.R
import app.collection.ui.InsectsCollectionActionUi
import app.collection.ui.InsectsCollectionStateUi
import app.compose.wrappers.collapsingToolbarSurface
import app.compose.wrappers.ToolbarHeight
import app.layout.CollapsingOption
import app.layout.CollapsingToolBarLayout
import app.layout.rememberCollapsingState
import app.layout.toolbarModifier
import app.preview.model.PreviewSource
import animations.AnimatedFadeVisibility
import insets.rememberNavigationBarHeight
import app.ui.insets.rememberStatusBarHeight
import app.ui.util.rememberFraction
import app.ui.util.rememberAtStart
import lanbenex.BannerAction
import lanbenex.BannerState
import lanbenex.FloatingBannerPlateWithState
import app.ui.sheets.Toolbar as SheetToolbar

@Composable
fun Header() {
    val statusBarHeight by rememberStatusBarHeight()
    Box {
        // Adding the status bar inset keeps 340dp of image below the status bar; with a 24dp inset
        // the image is 364dp tall, and Crop fills that box without stretching.
        Image(
            painter = painterResource(R.drawable.img_header),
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
    state: InsectsCollectionStateUi,
    onAction: (InsectsCollectionActionUi) -> Unit,
    bannerState: BannerState,
    onBannerAction: (BannerAction) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    val statusBarHeight by rememberStatusBarHeight()
    // The expanded height is 300dp plus the status bar inset and the collapsed height is
    // ToolbarHeight plus the same inset, so both are measured from the top of the screen, behind
    // the status bar.
    val collapsingState = rememberCollapsingState(
        (statusBarHeight.value + 300).dp,
        ToolbarHeight + statusBarHeight,
        CollapsingOption.ExitUntilCollapsed,
    )
    val isCollapsed by collapsingState.rememberFraction()

    Box(Modifier.fillMaxSize()) {
        Header()
        val listState = rememberLazyListState()
        val isListAtStart by listState.rememberAtStart()
        val isListScrolled = !isListAtStart
        val coroutineScope = rememberCoroutineScope()
        // SavedPreviews always gets the localized default title, while UserPreviews shows the name
        // stored on the source; the same title feeds both the collection card and the top bar.
        val title = when (val source = state.collection) {
            is PreviewSource.SavedPreviews -> stringResource(R.string.default_collection_title)
            is PreviewSource.UserPreviews -> source.name
        }
        CollapsingToolBarLayout(
            Modifier.fillMaxSize(),
            collapsingState,
            false,
            {
                showCollectionCard(toolbarModifier(), title, state.collection, isCollapsed)
            },
            {
                // The radius shrinks as the toolbar collapses: progress 0 gives 24dp, 0.5 gives
                // 12dp and 1 gives 0dp, so the list meets the collapsed bar with square corners.
                // derivedStateOf reads progress, so only this value follows it.
                val cornerRadius by remember { derivedStateOf { (24 * (1f - collapsingState.progress.floatValue)).dp } }
                // Top padding equal to the current toolbar height keeps the list's start below the
                // toolbar, and the rounded background is drawn inside that padding.
                InsectList(
                    Modifier.padding(top = collapsingState.height).background(
                        Color(0xFFE6E5EE),
                        RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                    ),
                    listState,
                    state.items,
                    onAction,
                )
            },
        )
        val badges = state.optionsMenu
        // The action button shows when any of the three menu flags is true; back and action taps
        // become BackClick and MenuClick.
        collapsingToolbarSurface(
            isExpanded = isCollapsed,
            title = title,
            containerColor = Color(0xFFECEBF9),
            showAction = badges.visible || badges.isSelectProgressAvailable || badges.isEditProgressAvailable,
            onBackBtnClicked = { onAction(InsectsCollectionActionUi.BackClick) },
            onActionClicked = { onAction(InsectsCollectionActionUi.MenuClick) },
        )
        // In selection mode the sheet toolbar fades in over the top bar;
        // isSelectionNextStepAvailable only enables its confirm button.
        AnimatedFadeVisibility(state.isSelectionMode) {
            SheetToolbar(visible = state.isSelectionNextStepAvailable, onAction = onAction)
        }
        val feedback = LocalHapticFeedback.current
        // The column is anchored at the bottom end, so the snackbar host sits above the floating
        // buttons and the banner block sits at the very bottom.
        Column(Modifier.fillMaxWidth().align(Alignment.BottomEnd)) {
            SnackbarHost(snackbarHostState)
            AnimatedFadeVisibility(
                !state.isSelectionMode,
                Modifier.padding(end = 16.dp, bottom = 16.dp).align(Alignment.End),
            ) {
                Column(horizontalAlignment = Alignment.End) {
                    // The button is shown only while the list is scrolled away from item 0. The
                    // scroll runs in the composition's coroutine scope because animateScrollToItem
                    // suspends and the click lambda cannot.
                    ScrollToTopButton(isListScrolled) {
                        // Feedback fires before the list scrolls.
                        feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        coroutineScope.launch { listState.animateScrollToItem(0) }
                    }
                    Spacer(Modifier.height(12.dp))
                    showActionButton(enabled = true, onClick = { onAction(InsectsCollectionActionUi.AddItemClick) })
                }
            }
            Box {
                // The spacer makes the Box at least 50dp plus the navigation bar height tall,
                // reserving room for the banner even when it draws less.
                Spacer(Modifier.height((50 + rememberNavigationBarHeight().value.value).dp))
                // Taps on the banner plate itself become BannerClick through onAction; other
                // banner events go to onBannerAction.
                FloatingBannerPlateWithState(
                    Modifier.navigationBarsPadding(),
                    false,
                    bannerState,
                    onBannerAction,
                    false,
                ) { onAction(InsectsCollectionActionUi.BannerClick) }
            }
        }
    }
    NameEditor(state, onAction)
}

/** Shown while the list is scrolled away from its start; a tap brings the list back to the top. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
private fun ScrollToTopButton(visible: Boolean, onClick: () -> Unit) {
    AnimatedFadeVisibility(visible) {
        // The clickable Surface overload comes from the experimental Material API, which is why
        // the function opts in.
        Surface(
            onClick = onClick,
            modifier = Modifier.size(44.dp),
            shape = CircleShape,
            color = Color.White,
            elevation = 4.dp,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(Icons.Default.KeyboardArrowUp, contentDescription = null, tint = Color(0xFF232126))
            }
        }
    }
}
