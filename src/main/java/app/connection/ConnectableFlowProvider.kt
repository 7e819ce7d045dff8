/*
 * Exposes a connection state flow and a way to reconnect.
 */
package app.connection

import billing.state.ConnectionState
import kotlinx.coroutines.flow.StateFlow

interface ConnectableFlowProvider {
    val state: StateFlow<ConnectionState>

    fun reconnect()
}
