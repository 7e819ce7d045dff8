/*
 * Exposes the premium state as a Boolean flow. Each state emitted by the source StateFlow maps to
 * true only for PREMIUM, so UNDEFINED and NO_PREMIUM both read as false.
 */
package app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PremiumStatusFlow(
    private val source: StateFlow<app.domain.model.PremiumState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            collector = PremiumStatusMapper(collector)
        )
    }

    private class PremiumStatusMapper(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<app.domain.model.PremiumState> {
        override suspend fun emit(value: app.domain.model.PremiumState) =
            downstream.emit(value == app.domain.model.PremiumState.PREMIUM)
    }
}
