/*
 * Forwards only true values to the wrapped collector and drops every false one.
 */
package app.main.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilter(private val upstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { if (value) upstream.emit(value) }
}
