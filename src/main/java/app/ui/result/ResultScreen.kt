package app.ui.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers.toolbar
import app.ui.button.ActionButton
import app.ui.home.HomeScreen
import app.ui.screens.ErrorDialog
import app.ui.screens.resultsPage
import composables.SnackbarHost
import identification.history.result.IdentificationInHistoryStateUi
import identification.history.result.LoadState
import identification.history.result.UiEvent
import ui.gradient.defaultGradientBackground

/**
 * Toolbar and result pages stack in a column. Loading, error and snackbar layers are drawn later
 * in the same Box, so they sit on top.
 */
@Composable
internal fun ResultScreen(
    state: IdentificationInHistoryStateUi,
    onAction: (UiEvent) -> Unit,
    snackbarHostState: SnackbarHostState,
    resultPageContent: @Composable ColumnScope.(
        identificationItem: IdentificationItemUi,
        createEncyclopediaLink: (taxonId: String) -> String,
        onCurrentPageTabClick: () -> Unit,
        currentPageTabSelected: Boolean,
    ) -> Unit,
    ) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .defaultGradientBackground(),

        ) {

        Column {
            // The divider shows only once the content has scrolled away from the top.
            toolbar(
                title = stringResource(2131689660),
                showDivider = !state.isContentScrolledToTop,
                onUpClick = {
                    onAction(UiEvent.UpButtonClicked)
                },
            )

            val historyState = state.historyState
            // Result pages render only for loaded content. Loading and Error are drawn by the
            // overlay below instead.
            if (historyState is LoadState.Content) {
                // weight(1F) lets the pages fill the height left in the column below the toolbar.
                resultsPage(
                    onRetakeClick = {},
                    onSaveClick = {},
                    onShareClick = {
                        onAction(UiEvent.ShareClicked)
                    },
                    onReportClick = {
                        onAction(UiEvent.ReportClicked)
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

        // Placed after the column so these layers cover it rather than sit beside it.
        when (val historyState = state.historyState) {
            LoadState.Loading -> {
                HomeScreen(
                    weight = 1F,
                    showSearchBar = true,
                )
                // statusBarsPadding keeps the back button clear of the status bar while loading.
                Box(
                    modifier = Modifier.Companion.statusBarsPadding(),
                ) {
                    ActionButton(
                        modifier = Modifier.Companion.padding(start = 12.dp, top = 20.dp),
                        iconRes = 2131165353,
                        tint = Color(0xFF746B50),
                        onClick = {
                            onAction(UiEvent.UpButtonClicked)
                        },
                    )
                }

            }

            is LoadState.Error -> {
                // Dismissing the error leaves the screen the same way the up button does.
                ErrorDialog(
                    error = historyState.throwable,
                    onDismiss = {
                        onAction(UiEvent.UpButtonClicked)
                    },
                )
            }

            else -> {
                /* Do nothing */
            }
        }

        // Anchored to the bottom above the navigation bar, so snackbars never draw under it.
        Column(
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
        ) {
            SnackbarHost(
                hostState = snackbarHostState,
            )

            // Lifts snackbars 90 dp above the navigation bar.
            Spacer(
                modifier = Modifier.Companion
                    .height(90.dp),
            )

        }
    }
}
