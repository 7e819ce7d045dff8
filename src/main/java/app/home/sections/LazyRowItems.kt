package app.home.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyRowItems<T>(
    @JvmField val itemContent: (T) -> Unit,
    @JvmField val items: List<T>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Items are keyed by position (no key given), so equal items never give duplicate keys.
        lazyRow.items(items) { item ->
            CardComponent(item, itemContent)
        }
    }
}
