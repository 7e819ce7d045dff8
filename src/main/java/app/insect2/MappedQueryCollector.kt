/*
 * Adapts a String collector to accept CharSequence values by converting each value with toString.
 */
package app.insect2

import kotlinx.coroutines.flow.FlowCollector

internal class MappedQueryCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CharSequence> {

    override suspend fun emit(value: CharSequence) {
        collector.emit(value.toString())
    }
}
