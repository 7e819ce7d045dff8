/*
 * Draws the message for an empty collection. A centered 20 sp semi-bold title in the primary text
 * color sits over a 16 sp subtitle in the secondary color. Both are inside a column with 16 dp
 * padding.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R

object EmptyStateContent {

    @Composable
    operator fun invoke() {
        Column(
            Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 60 dp gap plus the column's 16 dp padding puts the title 76 dp below the
            // column's top edge.
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = stringResource(R.string.empty_collection_title),
                color = ColorPalette.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // Only 8 dp separates the title from the subtitle, so the two read as one block.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.empty_collection_subtitle),
                color = ColorPalette.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // This trailing 24 dp spacer plus the 16 dp padding leaves 40 dp of space under the
            // subtitle.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
