/*
 * Tells whether a lazy grid is scrolled fully to its top, as Compose state remembered per grid
 * state.
 */
package app.ui.util

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

fun LazyGridLayoutInfo.isFirstPosition (): Boolean {
    // An empty grid counts as at the top.
    return visibleItemsInfo.firstOrNull().let { item ->
        item == null || (item.index == 0 && item.offset.y == 0)
    }
}

@Composable
fun LazyGridState.rememberEnabled() = remember(this) {
    derivedStateOf { layoutInfo.isFirstPosition() }
}
