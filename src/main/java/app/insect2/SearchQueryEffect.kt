/*
 * Watches the field's text through snapshotFlow and passes each distinct value, as a String, to
 * onQueryChange until cancelled.
 */
package app.insect2

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SearchQueryEffect(
    private val field: TextFieldState,
    private val onQueryChange: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    // Reports the field's text as a String whenever it changes.
    override suspend fun invoke(scope: CoroutineScope) {
        // Mapping to String before distinctUntilChanged makes repeats compare by content. For
        // example, "ab" followed by "ab" is passed on once.
        MappedQueryFlow(snapshotFlow { field.text })
            .distinctUntilChanged()
            .collect(SearchQueryCollector(onQueryChange))
    }
}
