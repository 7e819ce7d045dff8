package app.home.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyRowItems<T>(
    @JvmField val itemContent: (T) -> Unit,
    @JvmField val items: List<T>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // item.hashCode() is used as the key, so two items with equal hashes give duplicate keys,
        // which the lazy list rejects.
        lazyRow.items(items, key = { item -> item.hashCode() }) { item ->
            CardComponent(item, itemContent)
        }
    }
}
