/*
 * Forwards each emitted query string straight to the onQueryChange callback.
 */
package app.insect2

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val onQueryChange: (String) -> Unit,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onQueryChange(value)
    }
}
