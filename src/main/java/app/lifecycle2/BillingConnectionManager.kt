/*
 * Publishes a billing connection state by forwarding lifecycle events from the billing listener
 * into a StateFlow. It calls onDismiss on the billing service whenever the network reports
 * AVAILABLE or reconnect is requested. The state starts as Connecting. Start maps to Connected,
 * stop to BillingUnavailable and failure to OtherError carrying the throwable. Network watching
 * runs in the given scope on the IO dispatcher and ends when that scope is cancelled.
 */
package app.lifecycle2

import app.billing2.GoogleBillingService
import app.connection.ConnectableFlowProvider
import app.connection.ConnectionController
import app.ui.callbacks.DialogCallbacks
import app.ui.callbacks.InsectListCallbacks
import app.ui.callbacks.LifecycleCallbacks
import billing.state.NetworkState
import billing.state.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog

internal class BillingConnectionManager(
    scope: CoroutineScope,
    private val billingService: DialogCallbacks,
    private val billingListener: InsectListCallbacks,
    private val networkStateManager: ConnectionController,
) : ConnectableFlowProvider {
    private val mutableState = MutableStateFlow<ConnectionState>(ConnectionState.Connecting)
    override val state = mutableState.asStateFlow()

    init {
        // The callbacks are installed in the constructor, before network watching starts, so early
        // billing events already reach the state.
        billingListener.onBannerClicked(
            object : LifecycleCallbacks {
                override fun onStart() {
                    mutableState.update { ConnectionState.Connected }
                }

                override fun onStop() {
                    mutableState.update { ConnectionState.ConnectionError.BillingUnavailable }
                }

                override fun onFailure(throwable: Throwable) {
                    mutableState.update { ConnectionState.ConnectionError.OtherError(throwable) }
                }

                // Billing exceptions are only logged and leave the state unchanged.
                override fun onEvent(throwable: GoogleBillingService.BillingException) {
                    AppLog.error(throwable)
                }
            },
        )

        scope.launch(Dispatchers.IO) {
            networkStateManager.stateFlow
                .filter {
                    // Each AVAILABLE emission calls onDismiss, and other network states are
                    // ignored without changing the connection state.
                    NetworkState.AVAILABLE == it
                }.collect { billingService.onDismiss() }
        }
    }

    override fun reconnect() {
        // The state is set to Connecting before onDismiss, so collectors see Connecting ahead of
        // any outcome the call produces.
        mutableState.update { ConnectionState.Connecting }
        billingService.onDismiss()
    }
}
