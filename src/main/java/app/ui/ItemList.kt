/*
 * Renders any list as a scrolling column of tappable rows, each showing the item's text next to an
 * image loaded from that same item. The caller owns the scroll state and the click handling. Every
 * row hands its item unchanged to onItemClick.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Works for any T. The row text comes from toString(), and the item itself is the image source, so
 * T should be something the image loader can resolve.
 */
@Composable
fun <T> SelectableList(
    modifier: Modifier,
    state: LazyListState,
    items: List<T>,
    onItemClick: (T) -> Unit,
) {
    // The image requests are built with this context, which is read once per composition.
    val context = LocalContext.current
    // The bottom padding comes from the navigation-bar insets, so the last row can scroll clear of
    // the system bar.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
    ) {
        // Rows are keyed only by position, so inserting or removing items shifts state between
        // rows.
        items(items) { item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
            ) {
                // The click target is the outer Box, so the 16dp padding here is tappable too.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text all the width the image leaves over, so long text
                    // wraps rather than pushing the image out.
                    Text(
                        text = item.toString(),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.weight(1f)
                    )
                    // Padding is applied after size(96.dp), so the image area is 80dp wide inside
                    // a 96dp-tall slot. The clip and border follow that inner area. A null
                    // description keeps the image out of accessibility announcements.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(item)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .padding(horizontal = 8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .border(1.dp, Color.LightGray, RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
