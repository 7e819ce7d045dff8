/*
 * Lays out collection sources as a lazy grid of preview cards with a title under each card.
 * showCollections sends SavedPreviews entries to showMainAllItem, which uses a resource title, and
 * sends every other entry to showCollectionItem. Both of those end in CollectionCardItem. Each tap
 * is wrapped as CollectionsTabAction.CollectionItemClicked and handed to the caller's onAction.
 */
package app.collections.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collections2.CollectionsTabAction
import app.preview.model.PreviewSource
import app.ui.headers.ColorPalette
import insect.identifier.R

/**
 * Keys each cell by item id, so ids must be unique within collections, because the lazy grid
 * throws on a duplicate key. The column count comes from the collection_grids integer resource, so
 * it can differ by configuration.
 */
@Composable
fun showCollections(
  collections: List<PreviewSource>,
  onAction: (CollectionsTabAction) -> Unit,
  lazyGirdState: LazyGridState, contentPadding: PaddingValues,
  modifier: Modifier) {
  LazyVerticalGrid(
    columns = GridCells.Fixed(
      count = integerResource(R.integer.collection_grids)
    ),
    modifier = modifier,
    state = lazyGirdState,
    contentPadding = contentPadding,
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {

    // Collection list
     items(/* items = */ collections,
      key = { item -> item.id },
      span = { item -> GridItemSpan(if (item is PreviewSource.SavedPreviews) maxLineSpan else 1) }
    ) { item ->
      val onItemClick = { onAction(CollectionsTabAction.CollectionItemClicked(item)) }
      // Example with 2 columns: a SavedPreviews item spans both cells (maxLineSpan is 2), while
      // any other item takes one cell, so two other collections share the next row.
      if (item is PreviewSource.SavedPreviews) showMainAllItem(item, item.count, onItemClick) else {
        showCollectionItem(item, onItemClick)
      }
    }
  }
}

/** The built-in saved collection, across the whole row, under its default title. */
@Composable
fun showMainAllItem(feed: PreviewSource, count: Int, onItemClick: () -> Unit) {
  CollectionCardItem(feed, stringResource(R.string.default_collection_title), count, onItemClick)
}

/** A user collection under its name. */
@Composable
fun showCollectionItem(item: PreviewSource, onItemClick: () -> Unit) {
  // Only UserPreviews supplies a name; any other source type reaching here gets an empty title.
  CollectionCardItem(item, (item as? PreviewSource.UserPreviews)?.name.orEmpty(), item.count, onItemClick)
}

/** A collection's preview card with its name below it; a tap anywhere on the card opens it. */
@Composable
fun CollectionCardItem(source: PreviewSource, title: String, count: Int, onItemClick: () -> Unit) {
  Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
    // Only the card takes the click; the title Text below has no click handler.
    PreviewCard(
      model = PreviewType.of(source),
      previews = source.preview,
      total = count,
      modifier = Modifier.fillMaxWidth(),
      onClick = onItemClick,
    )
    Text(
      text = title,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
      color = ColorPalette.textPrimary,
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}
