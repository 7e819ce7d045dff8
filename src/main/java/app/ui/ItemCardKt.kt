/*
 * Draws one identification row of the history list as an ImageButton, inset 16 dp on the sides and
 * bottom.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.button2.ImageButton
import app.ui.button2.buildHighlightedTitle
import history.HistoryItem.Identification

@Composable
fun ItemCard(item: Identification, onClick: () -> Unit) {
    // There is no top padding, so consecutive cards are separated only by each card's 16 dp bottom
    // padding.
    Box(
        modifier = Modifier.padding(
            top = 0.dp,
            bottom = 16.dp,
            start = 16.dp,
            end = 16.dp
        )
    ) {
        // The title is the plain name. Only the subtitle goes through buildHighlightedTitle, built
        // from the scientific and common names with { it } as its last argument.
        ImageButton(
            image = item.image,
            title = AnnotatedString(item.name),
            subtitle = buildHighlightedTitle(
                item.scientificName,
                item.commonNames
            ) { it },
            onClick = onClick
        )
    }
}
