/*
 * Shows one of four recognition states inside a full-screen box: a spinner, a pager of results, a
 * photo error with a retake button, or an error dialog. The close button, the multiple-results
 * tip, the long-wait dialog and the snackbar host are drawn after that content, so they sit above
 * it. The composable keeps no state beyond the copied page list and the pager. It turns every tap
 * and page change into a ResultEvent for callbacks, and the caller supplies the content of each
 * match page.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network.HttpCause
import app.network.error.ApiException
import app.recognition.config.ConfigError
import app.ui.headers.ColorPalette
import components.ImageIconButton
import dialogs.alertDialog
import dialogs.errorDialog
import identification.result.IdentificationResultStateUi
import identification.result.IdentificationUi.IdentifyObjectUi
import identification.result.RecognitionError
import identification.result.RecognitionState
import identification.result.ResultEvent
import insect.identifier.R

/**
 * The identification result screen: a loading state while the photo is recognized, then a pager
 * of results ending with a no-match page, or the error of a failed recognition. The long-wait
 * dialog, the multiple-results tip and the snackbars are drawn above it.
 */
@Composable
internal fun ResultScreen(
    state: IdentificationResultStateUi,
    callbacks: (ResultEvent) -> Unit,
    snackbarHostState: SnackbarHostState,
    content: @Composable (IdentifyObjectUi, Int) -> Unit,
) {
    // The background colour is set here rather than read from ColorPalette.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F3ED)),
    ) {
        when (val recognitionState = state.recognitionState) {
            // Idle and Loading share the same centred spinner and identifying text.
            RecognitionState.Idle, RecognitionState.Loading -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                    Spacer(Modifier.height(16.dp))
                    Text(stringResource(R.string.loading_identifying), color = ColorPalette.TitleText, fontSize = 16.sp)
                }
            }

            is RecognitionState.Success -> {
                val results = recognitionState.results
                // The pager reads pages through an AbstractList; the copy is kept while the same
                // results are shown.
                val pages = remember(results) { ArrayList(results) }
                // The page count is read through a lambda, so it follows pages.size whenever the
                // copy is replaced.
                val pagerState = rememberPagerState { pages.size }
                // snapshotFlow emits the current page once when collection starts and again on
                // each change. This means page 0 is reported as soon as the results appear.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        callbacks(ResultEvent.CurrentResultPageChanged(page))
                    }
                }
                // statusBarsPadding with the 68 dp spacer keeps the pager below the close button,
                // which is drawn later in this box.
                Column(Modifier.fillMaxSize().statusBarsPadding()) {
                    Spacer(Modifier.height(68.dp))
                    // weight(1f) gives the pager all the height the optional actions bar leaves
                    // free.
                    ResultPager(
                        modifier = Modifier.weight(1f),
                        pagerState = pagerState,
                        results = pages,
                        onRetakeClicked = { callbacks(ResultEvent.RetakeFromNoMatchesClicked) },
                        onSearchByNameClicked = { callbacks(ResultEvent.SearchFromNoMatchesClicked) },
                        resultPageContent = content,
                    )
                    // The no-match page has its own buttons, so the bar shows only for matches.
                    if (pages.getOrNull(pagerState.currentPage) is IdentifyObjectUi) {
                        // These buttons send RetakeClicked and AddToCollectionClicked, which
                        // differ from the no-match page's events, so the handler can tell where
                        // the tap came from.
                        ResultActions(
                            modifier = Modifier.fillMaxWidth(),
                            onRetakeClick = { callbacks(ResultEvent.RetakeClicked) },
                            onAddToCollectionClick = { callbacks(ResultEvent.AddToCollectionClicked) },
                        )
                    }
                }
            }

            is RecognitionState.ErrorState.RecognizeError -> {
                // A photo that could not be identified gets a title chosen by its
                // RecognitionError, plus a retake button.
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        stringResource(recognitionState.error.titleRes()),
                        color = ColorPalette.TitleText,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(24.dp))
                    RetakeButton(onRetakeClicked = { callbacks(ResultEvent.RetakeFromErrorClicked) })
                }
            }

            is RecognitionState.ErrorState.OtherError -> {
                // The text is picked in this order: the network message, then the throwable's own
                // message, then a generic string. For example, an ApiException with any message
                // still shows error_api_message.
                errorDialog(
                    text = { Text(recognitionState.throwable.networkMessage() ?: recognitionState.throwable.message ?: stringResource(R.string.recognition_error_other)) },
                    confirmText = stringResource(R.string.retake),
                    onDismiss = { callbacks(ResultEvent.OtherErrorDialogDismissed) },
                )
            }
        }

        // Drawn after the content so it stays reachable above the pages.
        Box(Modifier.statusBarsPadding()) {
            // The close button sends CloseBtnClicked in every recognition state, including loading
            // and errors.
            ImageIconButton(
                modifier = Modifier.padding(start = 12.dp, top = 20.dp),
                iconRes = R.drawable.ic_close,
                onClick = { callbacks(ResultEvent.CloseBtnClicked) },
            )
        }

        // indication = null removes the ripple. The clickable overlay also takes taps, so the
        // pages below it cannot be swiped or tapped while the tip shows.
        if (state.showMultipleResultsTips) {
            // Dimmed overlay with the tip; a tap anywhere dismisses it.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0x8F000000))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { callbacks(ResultEvent.MultipleResultTipsDismiss) },
                    ),
            ) {
                Text(
                    stringResource(R.string.multiple_results_tip),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Wait sends continueWaiting = true, and cancel sends false.
        if (state.showLongRequestAlertMessage) {
            alertDialog(
                title = stringResource(R.string.long_request_title),
                text = stringResource(R.string.long_request_text),
                confirmText = stringResource(R.string.long_request_wait),
                dismissText = stringResource(R.string.long_request_cancel),
                onDismiss = { callbacks(ResultEvent.LongWaitingDialogDismissed(continueWaiting = false)) },
                onConfirm = { callbacks(ResultEvent.LongWaitingDialogDismissed(continueWaiting = true)) },
            )
        }

        // The host is lifted 90 dp above the navigation bar inset at the bottom centre, so
        // snackbars float above the lowest screen area.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 90.dp),
        )
    }
}

/**
 * The connection error's text for a recognition that found no network or no server (the config's
 * ConfigError.Network, or an upload or result request that could not connect); null for others.
 */
@Composable
private fun Throwable.networkMessage(): String? =
    if (this is ApiException || this is ConfigError.Network || cause is HttpCause.Network) stringResource(R.string.error_api_message) else null

/** The message shown for a photo that could not be identified. */
private fun RecognitionError.titleRes(): Int = when (this) {
    // The when has no else branch, so a new RecognitionError constant does not compile until it is
    // given a message here.
    RecognitionError.BLUR -> R.string.recognition_error_blur
    RecognitionError.DARK -> R.string.recognition_error_dark
    RecognitionError.BRIGHT -> R.string.recognition_error_bright
    RecognitionError.SMALL -> R.string.recognition_error_small
    RecognitionError.NOT_A_INSECT -> R.string.recognition_error_not_insect
}
