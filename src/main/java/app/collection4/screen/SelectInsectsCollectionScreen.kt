/*
 * Draws the collection picker sheet as a header row followed by a grid whose first tile creates a
 * collection. Every tap is only reported through onAction as a SelectAction; the screen keeps no
 * state of its own. The title comes from uiState.mode. A saved-collection tile is drawn with
 * showMainAllItem and its item count, and any other collection with showCollectionItem.
 */
package app.collection4.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collection4.SelectAction
import app.collection4.SelectInsectsCollectionStateUi
import app.collections.CollectionSelectMode
import app.collections.ui.showCollectionItem
import app.collections.ui.showMainAllItem
import app.preview.model.PreviewSource
import app.ui.headers.ColorPalette
import insect.identifier.R

/**
 * Content of the collection picker sheet: a title for the mode, a close button, a tile that creates
 * a new collection and the collections to pick from. [height] fixes the sheet's height when given.
 * [topCorner] is the sheet's transition fraction, which the caller also uses for the sheet's corner
 * radius; the header's top padding follows it, from 24dp at rounded corners to 8dp at square ones.
 */
@Composable
fun SelectInsectsCollectionScreen(
    height: Dp?,
    topCorner: Float,
    uiState: SelectInsectsCollectionStateUi,
    onAction: (SelectAction) -> Unit,
) {
    // Without a fixed height the sheet takes 90% of the available height; navigationBarsPadding
    // keeps the grid clear of the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight(0.9f))
            .navigationBarsPadding(),
    ) {
        // Top padding is 8 + 16 × (1 − topCorner) dp; for example, topCorner 0.5 gives 16dp.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 8.dp, top = (8 + 16 * (1f - topCorner)).dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(
                    when (uiState.mode) {
                        // The when has no else branch, so any new CollectionSelectMode value needs
                        // its own title here.
                        CollectionSelectMode.ADD_TO_COLLECTION -> R.string.add_to_collection
                        CollectionSelectMode.MOVE_TO_COLLECTION -> R.string.move_to_collection
                    }
                ),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // Closing only reports CloseClicked; hiding the sheet is left to the caller.
            IconButton(onClick = { onAction(SelectAction.CloseClicked) }) {
                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
            }
        }
        // The column count comes from an integer resource, so it can change with the resource
        // configuration.
        LazyVerticalGrid(
            columns = GridCells.Fixed(integerResource(R.integer.collection_grids)),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A fixed string key keeps the create tile apart from the collection tiles, which are
            // keyed by id.
            item(key = "AddCollection") {
                AddCollectionItem { onAction(SelectAction.AddCollectionClicked) }
            }
            items(uiState.collections, key = { it.id }) { item ->
                val onClick = { onAction(SelectAction.CollectionItemClicked(item)) }
                // Only the saved collection's tile shows a count.
                if (item is PreviewSource.SavedPreviews) {
                    showMainAllItem(item, item.count, onClick)
                } else {
                    showCollectionItem(item, onClick)
                }
            }
        }
    }
}

/** The tile that opens the new collection dialog. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AddCollectionItem(onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        // The padding comes after the height, so the visible card is 140 − 2 × 24 = 92dp tall,
        // with 24dp of empty space above and below.
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(140.dp).padding(vertical = 24.dp),
            shape = RoundedCornerShape(24.dp),
            color = Color.White,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Add, contentDescription = null, tint = ColorPalette.primary)
            }
        }
        // Limited to one line, so a long label is cut off.
        Text(
            text = stringResource(R.string.action_create_collection),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
