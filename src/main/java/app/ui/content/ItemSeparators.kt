/*
 * Two fixed separators for the article list: a thin full-width divider and the title above the
 * linked content. Both take all their styling from constants or ColorPalette, and neither one
 * holds state.
 */
package app.ui.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R

/** The divider between the article's sections and its final text. */
@Composable
fun renderFooter(modifier: Modifier?) {
    // A null modifier falls back to a plain Modifier. Full width and the 8 dp vertical padding are
    // added after the caller's modifier. The colour is set here rather than read from
    // ColorPalette.
    Divider(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp),
        color = Color(0x1F232126)
    )
}

/** The title above the linked articles and videos. */
@Composable
fun renderHeader() {
    // Only top padding is applied, so any space below the title comes from the surrounding list.
    Text(
        text = stringResource(R.string.explore_more_title),
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        color = ColorPalette.titleColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium
    )
}
