/*
 * Renders the history result screen as layers in one full-size Box: a toolbar with the results
 * pager once content has loaded, a loading or error layer picked by the load state, and a bottom
 * snackbar area. It holds no state of its own. Every click and page change is forwarded to
 * onAction as a UiEvent, and each recomposition redraws from state.
 */
package app.ui.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers.toolbar
import components.ImageIconButton
import app.ui.home.HomeScreen
import dialogs.throwableDialog
import app.ui.screens.resultsPage
import androidx.compose.material.SnackbarHost
import identification.history.result.IdentificationInHistoryStateUi
import identification.history.result.LoadState
import identification.history.result.UiEvent
import identification.result.IdentificationUi.IdentifyObjectUi
import ui.gradient.GradientBackgrounds
import ui.gradient.GradientBackgrounds.gradientBackground

/**
 * resultPageContent is handed unchanged to resultsPage.
 */
@Composable
internal fun ResultScreen(
    state: IdentificationInHistoryStateUi,
    onAction: (UiEvent) -> Unit,
    snackbarHostState: SnackbarHostState,
    resultPageContent: @Composable (IdentifyObjectUi, Int) -> Unit,
    ) {
    // Box stacks its children in order, so the loading and error layers drawn later sit above the
    // Column, and the snackbar column sits on top of all.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .gradientBackground(GradientBackgrounds.defaultColors, 35f),

        ) {

        Column {
            // The toolbar background shows only once the content has scrolled away from the top.
            toolbar(
                title = stringResource(2131689660),
                isVisible = !state.isContentScrolledToTop,
                onBackBtnClicked = {
                    onAction(UiEvent.CloseBtnClicked)
                },
            )

            // A local val lets the is-check smart-cast historyState so that its results can be
            // read.
            val historyState = state.historyState
            if (historyState is LoadState.Content) {
                // weight(1F) gives the pager all the height left under the toolbar, and each page
                // change is reported as CurrentResultPageChanged.
                resultsPage(
                    // History entries hold only identified objects, so the no-match page never shows.
                    onRetakeNoMatchesClicked = {},
                    onSearchByNameClicked = {},
                    onRetakeClick = {
                        onAction(UiEvent.RetakeClicked)
                    },
                    onAddToCollectionClick = {
                        onAction(UiEvent.AddToCollectionClicked)
                    },
                    onCurrentPageChanged = {
                        onAction(UiEvent.CurrentResultPageChanged(it))
                    },
                    results = historyState.results,
                    modifier = Modifier.weight(1F),
                    resultPageContent = resultPageContent,
                )
            }
        }

        // This is a second, separate check: only Loading and Error add a layer, and Content falls
        // to the empty else branch along with any other state.
        when (val historyState = state.historyState) {
            LoadState.Loading -> {
                // While loading, HomeScreen with fraction 1 and its title is drawn as the
                // placeholder over the toolbar, which is still present.
                HomeScreen(
                    fraction = 1F,
                    showTitle = true,
                )
                // A close button inset below the status bar sends the same CloseBtnClicked as the
                // toolbar's back action.
                Box(
                    modifier = Modifier.Companion.statusBarsPadding(),
                ) {
                    ImageIconButton(
                        modifier = Modifier.Companion.padding(start = 12.dp, top = 20.dp),
                        iconRes = 2131165353,
                        tint = Color(0xFF746B50),
                        onClick = {
                            onAction(UiEvent.CloseBtnClicked)
                        },
                    )
                }

            }

            is LoadState.Error -> {
                // Dismissing the error sends ErrorDialogDismissed, which clears the error and leaves the screen.
                throwableDialog(
                    e = historyState.throwable,
                    onDismiss = {
                        onAction(UiEvent.ErrorDialogDismissed)
                    },
                )
            }

            else -> {
                /* Do nothing */
            }
        }

        // Pinned to the bottom centre and kept clear of the navigation bar.
        Column(
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
        ) {
            // Shows only snackbars that the caller posts to snackbarHostState, since nothing here
            // posts one.
            SnackbarHost(
                hostState = snackbarHostState,
            )

            // Lifts snackbars 90.dp above the bottom inset.
            Spacer(
                modifier = Modifier.Companion
                    .height(90.dp),
            )

        }
    }
}
