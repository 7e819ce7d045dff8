/*
 * Forwards every value except PremiumState.UNDEFINED to the wrapped collector, which lets
 * isPremium wait for a settled state.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector

class PremiumFilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value != app.domain.model.PremiumState.UNDEFINED) {
            upstream.emit(value)
        }
    }
}
