/*
 * Chooses the paywall body from uiState.page and draws the billing connection and purchase error
 * dialogs above it. It keeps no state of its own; it only turns taps and back presses into
 * SubsEvents. The two dialogs are checked independently, so both can be on screen at once.
 */
package app.ui.page

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dialogs.alertDialog
import dialogs.throwableDialog
import insect.identifier.R
import loading.LoadingOverlay
import subscription.banner.ContentState
import subscription.banner.LanbeNexUiState
import subscription.banner.SubsEvent

/**
 * The paywall: the page of [uiState], the billing connection error and the purchase error dialogs.
 * Every user action goes to [onEvent].
 */
@Composable
fun StateScreen(
    uiState: LanbeNexUiState,
    onEvent: (SubsEvent) -> Unit,
) {
    // Back is always intercepted, so the system back never leaves the paywall directly; the
    // handler of SystemBackClicked decides what happens.
    BackHandler { onEvent(SubsEvent.SystemBackClicked.INSTANCE) }

    // Loading shows the overlay, a Trial.Page goes to PageContent, and a PageItem is drawn by
    // showCachePage.
    when (val page = uiState.page) {
        ContentState.Loading -> LoadingOverlay()
        is ContentState.Trial.Page -> PageContent(page, onEvent)
        is ContentState.PageState.PageItem -> showCachePage(page, onEvent)
    }

    if (uiState.isBillingConnectionError) {
        // Retry reconnects billing and keeps the paywall; cancel closes it.
        alertDialog(
            title = stringResource(R.string.billing_connection_error_title),
            text = stringResource(R.string.billing_connection_error_message),
            confirmText = stringResource(R.string.retry),
            dismissText = stringResource(R.string.cancel),
            onDismiss = { onEvent(SubsEvent.BillingConnectionErrorDismissed(false)) },
            onConfirm = { onEvent(SubsEvent.BillingConnectionErrorDismissed(true)) },
        )
    }

    // Any non-null error opens the dialog, and dismissing it sends BuySubscriptionErrorDismissed.
    uiState.error?.let { error ->
        throwableDialog(
            e = error,
            onDismiss = { onEvent(SubsEvent.BuySubscriptionErrorDismissed.INSTANCE) },
        )
    }
}
