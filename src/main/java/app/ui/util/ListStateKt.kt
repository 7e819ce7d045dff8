/*
 * Tells whether a lazy list is scrolled fully to its start, as Compose state remembered per list
 * state.
 */
package app.ui.util

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

fun LazyListLayoutInfo.isAtStart (): Boolean {
    return visibleItemsInfo.firstOrNull().let { item ->
        item == null || (item.index == 0 && item.offset == 0)
    }
}

@Composable
fun LazyListState.rememberAtStart() = remember(this) {
    // derivedStateOf notifies readers only when the boolean flips, not on each scroll offset.
    derivedStateOf { layoutInfo.isAtStart() }
}
