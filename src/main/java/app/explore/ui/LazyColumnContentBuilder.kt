/*
 * A LazyListScope content lambda that emits one lazy item per list element and calls itemContent
 * for each.
 */
package app.explore.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class LazyColumnContentBuilder(
    val itemContent: (Any) -> Unit,
    val items: List<Any>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {

    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {

        // With a null key, items are tracked by their position, and all items share one content
        // type.
        lazyListScope
            .items(
                items = items,
                key = null,
                contentType = { null },
            ) { item ->
                itemContent(item)
            }
    }
}
