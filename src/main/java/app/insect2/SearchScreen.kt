/*
 * Composes the whole search screen: a header, a body that cross-fades on state.searchResult, a
 * spacer that follows the keyboard inset, and a floating banner plate pinned to the bottom. The
 * scroll states are remembered here and handed to SearchAnimatedContent, so the header can read
 * whichever list is active to decide its elevation. The banner state drives an animated bottom
 * padding that the idle grid uses as its spacing. User intents leave only through onAction and
 * onBannerAction, and a non-null searchError also shows a dialog.
 */
package app.insect2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import androidx.compose.foundation.text.input.TextFieldState
import lanbenex.BannerAction
import lanbenex.BannerState
import lanbenex.FloatingBannerPlateWithState

import search.ui.SearchActionUi
import search.ui.SearchInsectInfoUi
import search.ui.SearchResult
import search.ui.SearchStateUi

import dialogs.throwableDialog
import ui.local.LocalBannerHost
import ui.gradient.GradientBackgrounds
import ui.gradient.GradientBackgrounds.gradientBackground

object SearchScreen {

    @Composable
    @Suppress("CyclomaticComplexMethod")
    fun Content(
        state: SearchStateUi,
        searchInputState: TextFieldState,
        bannerState: BannerState,
        searchResultItems: LazyPagingItems<SearchInsectInfoUi>,
        onAction: (SearchActionUi) -> Unit,
        onBannerAction: (BannerAction) -> Unit,
        pagingState: LazyGridState = rememberLazyGridState()
    ) {

        // Remembered here rather than inside the animated child, so the results list keeps its
        // position when the body fades to Idle and back.
        val searchScrollState = rememberLazyListState()
        val searchResult = state.searchResult

        // Whether the list shown for the current result is scrolled away from its top
        val isScrolled by remember(searchResult, searchScrollState, pagingState) {
            // Reads only canScrollBackward of the active list, so the header recomposes when the
            // list leaves or reaches its top, not on every scroll frame; the remember keys swap
            // the watched list when the result changes.
            derivedStateOf {
                when (searchResult) {
                    SearchResult.Idle -> pagingState.canScrollBackward
                    is SearchResult.Results -> searchScrollState.canScrollBackward
                }
            }
        }

        // Read from composition locals here because SearchBannerCallback is a plain class that
        // cannot read them itself.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // Remembered without keys, so it keeps the first controller and focus manager; one
        // instance serves every nestedScroll in the body.
        val searchBarState = remember { SearchBannerCallback(keyboardController, focusManager) }

        // Extra bottom space so content is not covered by a visible banner plate
        val bannerPaddingState = animateDpAsState(
            targetValue = when (bannerState) {
                // Only a shown banner reserves space; the other states keep 0 dp.
                BannerState.Idle, BannerState.Dismissed, BannerState.Hidden -> 0.dp
                // 106 dp plus 16 dp gives 122 dp, and animateDpAsState animates between 0 and 122
                // whenever the banner shows or leaves.
                BannerState.Shown -> 106.dp + 16.dp
            },
            label = "LanbeNexPlateExtraPadding"
        )

        // Box lets the banner plate overlap the column instead of taking layout space in it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .gradientBackground(GradientBackgrounds.defaultColors, 35f)
        ) {

            Column {
                SearchHeader(
                    elevated = isScrolled,
                    state = state,
                    searchInputState = searchInputState,
                    onAction = onAction
                )

                // weight(1f) gives the body all the height left after the header and the keyboard
                // spacer.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // The lambda receives either the incoming or the outgoing result, so each side
                    // of the fade renders its own content.
                    AnimatedContent(
                        targetState = state.searchResult,
                        modifier = Modifier.fillMaxSize(),
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "SearchAnimatedContent"
                    ) { result ->
                        SearchAnimatedContent(
                            searchBarState,
                            onAction,
                            searchScrollState,
                            state,
                            searchResultItems,
                            pagingState,
                            bannerPaddingState,
                        )(this, result)
                    }
                }

                // Grows with the on-screen keyboard, which lifts the body's bottom edge above the
                // keyboard.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.ime))
            }

            val bannerHost = LocalBannerHost.current

            // Aligned bottom-center above the navigation bar, and a click on the plate goes to the
            // banner host with onAction passed along.
            FloatingBannerPlateWithState(
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding(),
                false,
                bannerState,
                onBannerAction,
                false,
                { bannerHost.onPlateClick(onAction) },
            )
        }

        // Shown while state.searchError is non-null; dismissing sends SearchResultsErrorDismissed.
        state.searchError?.let { error ->
            throwableDialog(e = error, onDismiss = { onAction(SearchActionUi.SearchResultsErrorDismissed) })
        }
    }
}
