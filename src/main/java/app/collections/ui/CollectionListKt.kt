package app.collections.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import insect.identifier.R

@Composable
fun showCollections(
  collections: List<CollectionUi>,
  onItemClick: (UiFeed) -> Unit,
  arrangement: LazyGridState, vertical: PaddingValues,
  modifier: Modifier) {
  // The column count comes from a resource, so it can differ by device configuration.
  LazyVerticalGrid(
    columns = GridCells.Fixed(
      count = integerResource(R.integer.collection_grids)
    ),
    modifier = modifier,
    state = arrangement,
    contentPadding = vertical,
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {

    // Collection list
     items(/* items = */ collections,
      key = { item -> item.feed.id },
      span = { item -> GridItemSpan(if (item.isMainAll) maxLineSpan else 1) }
    ) { item ->
      if (item.isMainAll) showMainAllItem(item.feed, item.count, onItemClick) else {
        showCollectionItem(item, onItemClick)
      }
    }
  }
}
