/*
 * Wraps a CharSequence flow so that each collected value reaches the downstream collector as a
 * String.
 */
package app.insect2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedQueryFlow(
    private val source: Flow<CharSequence>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MappedQueryCollector(collector))
    }
}
