/*
 * Wraps another collector and forwards only AVAILABLE network states; every other value is dropped
 * before it reaches the delegate.
 */
package app.camera.state

import billing.state.NetworkState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterAvailableCollector(private val delegate: FlowCollector<NetworkState>) :
    FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        if (value == NetworkState.AVAILABLE) {
            delegate.emit(value)
        }
    }
}
