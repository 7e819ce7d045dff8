/*
 * Builds a search result row. The insect's name becomes the title, and every case-insensitive
 * match of each search token in it is colored with the primary color. A highlighted subtitle is
 * built from the scientific and common names using the same token highlighting, and both are
 * passed to ImageButton.
 */
package app.insect2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.button2.ImageButton
import app.ui.button2.buildHighlightedTitle
import app.ui.headers.ColorPalette
import search.ui.SearchInsectInfoUi

@Composable
fun InsectItem(
    modifier: Modifier = Modifier,
    item: SearchInsectInfoUi,
    onClick: () -> Unit
) {
    val otherNames = item.name
    // With no tokens there is nothing to style, so the builder is skipped and a plain
    // AnnotatedString is used.
    val title = if (item.searchTokens.isEmpty()) {
        androidx.compose.ui.text.AnnotatedString(otherNames)
    } else {
        buildAnnotatedString {
            // The text must be appended first, because appendOtherNames only adds styles over
            // index ranges of text already in the builder and appends nothing.
            append(otherNames)
            for (token in item.searchTokens) {
                appendOtherNames(otherNames, token)
            }
        }
    }

    val subtitle = buildHighlightedTitle(item.scientificName, item.commonNames) { names ->
        for (token in item.searchTokens) {
            appendOtherNames(names, token)
        }
    }
    ImageButton(
        onClick = onClick,
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        image = item.image
    )
}

// Highlights every case-insensitive occurrence of the token in the given text
fun AnnotatedString.Builder.appendOtherNames(
    otherNames: String, token: String
) {
    var start = 0
    while (true) {
        // indexOf returns -1 once there are no further matches at or after start, which ends the
        // loop.
        val index = otherNames.indexOf(
            token, startIndex = start, ignoreCase = true
        )
        if (index < 0) {
            return
        }

        val end = index + token.length
        addStyle(
            style = SpanStyle(
                color = ColorPalette.primary
            ),
            start = index,
            end = end,
        )

        // Searching resumes after the end of the match, so overlapping matches are not both
        // styled; for token "aa" in "aaa", only 0..2 is colored.
        start = end
    }
}
