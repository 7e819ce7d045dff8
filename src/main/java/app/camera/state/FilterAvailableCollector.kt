package app.camera.state

import billing.state.AvailabilityState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterAvailableCollector(private val delegate: FlowCollector<AvailabilityState>) :
    FlowCollector<AvailabilityState> {

    /**
     * Every state except AVAILABLE is dropped, so the delegate only sees AVAILABLE.
     */
    override suspend fun emit(value: AvailabilityState) {
        if (value == AvailabilityState.AVAILABLE) {
            delegate.emit(value)
        }
    }
}
