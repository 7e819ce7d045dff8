/*
 * Composes the history screen as two layers in a full-size Box. The first is a column with the
 * toolbar and either the empty card or a LazyColumn of history entries. The second is a
 * bottom-aligned column with the identify button and the floating banner plate, drawn over the
 * list. No input is handled here: each click becomes a SnapHistoryAction sent to onAction, and
 * banner actions go to bannerDispatch. One remembered list state serves both the LazyColumn and
 * the toolbar's scroll check.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers.toolbar
import history.HistoryItem
import history.SnapHistoryAction
import history.SnapHistoryStateUi
import insect.identifier.R
import lanbenex.BannerAction
import lanbenex.BannerState
import lanbenex.FloatingBannerPlateWithState
import ui.gradient.GradientBackgrounds
import ui.gradient.GradientBackgrounds.gradientBackground

/**
 * The snap history screen: a toolbar, the day-grouped history list (or the empty card), the
 * identify button and the floating premium plate at the bottom.
 */
@Composable
fun BannerContent(
    uiState: SnapHistoryStateUi,
    onAction: (SnapHistoryAction) -> Unit,
    bannerState: BannerState,
    bannerDispatch: (BannerAction) -> Unit,
) {
    // Read once during composition and passed to LazyListContent together with the items.
    val context = LocalContext.current
    // Remembered, so the scroll position survives recomposition; the same state feeds the
    // LazyColumn and the isScrolled check.
    val listState = rememberLazyListState()
    // The toolbar gets its background once the list has scrolled away from the top.
    val isScrolled by remember {
        // At item 0 with offset 0 this is false; scrolling one pixel gives offset 1 and makes it
        // true. derivedStateOf triggers recomposition only when the Boolean flips, not on every
        // scroll change.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .gradientBackground(GradientBackgrounds.defaultColors, 35f),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            toolbar(
                title = stringResource(R.string.view_history_title),
                isVisible = isScrolled,
                onBackBtnClicked = { onAction(SnapHistoryAction.CloseBtnClicked) },
            )

            // In the empty case listState is attached to no list, so isScrolled stays false and
            // the toolbar keeps no background.
            if (uiState.isEmpty) {
                EmptyState(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp))
            } else {
                // Bottom padding keeps the last card clear of the identify button and the plate.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = listState,
                    contentPadding = PaddingValues(top = 8.dp, bottom = 180.dp),
                    content = LazyListContent(uiState.items, context) { item ->
                        if (item is HistoryItem.Identification) {
                            // Only Identification entries react to a tap; a tap on any other
                            // HistoryItem subtype does nothing.
                            onAction(SnapHistoryAction.HistoryItemClicked(item))
                        }
                    },
                )
            }
        }

        // Declared after the list column, so inside the Box it draws on top of the list;
        // navigationBarsPadding lifts it above the system navigation bar.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // visible is fixed to true, so the identify button shows in both the empty state and
            // the list state.
            ActionButton(
                visible = true,
                onClick = { onAction(SnapHistoryAction.IdentifyBtnClicked) },
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The banner's own actions go to bannerDispatch, while a tap on the plate becomes
            // SubsPlateClicked through onAction.
            FloatingBannerPlateWithState(
                modifier = Modifier.fillMaxWidth(),
                state = bannerState,
                onAction = bannerDispatch,
                onPlateClicked = { onAction(SnapHistoryAction.SubsPlateClicked) },
            )
        }
    }
}
