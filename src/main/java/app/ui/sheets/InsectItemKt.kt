/*
 * Draws one insect row of a collection list and a loading placeholder card. SwipeToDismissItem
 * wraps InsectInfoItemSurface in a swipe container and fills the card's trailing slot with
 * ItemSurfaceContent. The card lays out a cropped image, a title and an optional caption. Every
 * user action leaves as an InsectsCollectionActionUi value through onAction, and the row keeps no
 * item data of its own beyond the remembered dismiss state.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collection.ui.CollectionItem
import app.collection.ui.InsectsCollectionActionUi
import app.insect.ImageSource
import app.ui.headers.ColorPalette
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import insect.identifier.R

/**
 * One insect row. A swipe sends DeleteItem at once and a tap sends OpenItem. While selection mode
 * is on, swiping is off and ItemSurfaceContent shows a checkbox.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismissItem(
    modifier: Modifier = Modifier,
    item: CollectionItem.Insect,
    onAction: (InsectsCollectionActionUi) -> Unit,
) {
    // Only a swipe toward the start edge dismisses; no confirmation step happens before
    // DeleteItem is sent.
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        DismissHandler(onAction, item)(value)
        true
    })
    // The confirmStateChange passed into dismissState always returns true, so the container
    // accepts every dismiss value the swipe reaches.
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier,
        // Swiping is disabled while items are being selected.
        directions = if (item.isSelectionMode) emptySet() else setOf(DismissDirection.EndToStart),
        background = SwipeDismissComposables.swipeBackgroundLambda,
    ) {
        // The caption joins caption and captionDetail with " · ", so "A" and "B" give "A · B" and
        // "A" with a null detail gives "A". When both are null the join gives an empty string,
        // takeIf turns that into null, and the card shows no caption line.
        InsectInfoItemSurface(
            image = item.image,
            title = item.title,
            caption = listOfNotNull(item.caption, item.captionDetail).joinToString(" · ").takeIf { it.isNotEmpty() },
            onClick = { onAction(InsectsCollectionActionUi.OpenItem(item)) },
        ) {
            // This is the card's trailing slot, running in the Row's scope after the weighted text
            // column, so the checkbox sits at the row's end.
            ItemSurfaceContent(onAction, item)
        }
    }
}

/** The card of an insect row: its image, title and caption, then [trailing] at the end. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InsectInfoItemSurface(
    image: ImageSource,
    title: String,
    caption: String?,
    onClick: () -> Unit,
    trailing: @Composable RowScope.() -> Unit,
) {
    // Passing onClick makes the whole rounded card the tap target for OpenItem, not just the text.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = Color.White,
    ) {
        // The 12dp padding on every side around the 72dp image gives the card its 96dp height.
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The model is built from resolveImageModel(true), and the same placeholder drawable
            // shows while loading and on error. Crop fills the 72dp square, which is then clipped
            // to 16dp corners.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image.resolveImageModel(true))
                    .crossfade(true)
                    .placeholder(R.drawable.img_collection_placeholder)
                    .error(R.drawable.img_collection_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(72.dp).clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )
            // A fixed 12dp gap separates the image from the text.
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the image, the spacer and the
            // trailing content, so long text ellipsizes instead of pushing the checkbox out of the
            // row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                // The title takes up to two lines before it is cut with an ellipsis.
                Text(
                    text = title,
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The 4dp spacer belongs to the caption, so a row without a caption has no gap
                // below the title.
                if (caption != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = caption,
                        color = ColorPalette.textSecondary,
                        fontSize = 14.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // Outside selection mode the trailing content emits nothing, and the text column takes
            // the freed width.
            trailing()
        }
    }
}

/** Placeholder card with a 24 corner radius. */
@Composable
fun ItemPlaceholder(modifier: Modifier = Modifier) {
    // The 96dp height equals a real row: a 72dp image plus 12dp padding above and below. The 24dp
    // shape also matches the real card.
    Surface(
        modifier = modifier.fillMaxWidth().height(96.dp),
        shape = RoundedCornerShape(24.dp),
        color = Color(0xFFF1F0F8),
        content = {},
    )
}
