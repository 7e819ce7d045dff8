/*
 * Defines one shared composable: a 56dp-high row with 20dp side padding and a single line of
 * medium-weight 16sp text, centered vertically.
 */
package app.collections.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

object EmptyStateComposables {
    /**
     * ActionButton passes this lambda as the content of its Surface, so this is what that button
     * shows.
     */
    val emptyStateContent = @Composable {
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all of the row's width left over after padding.
            Text(
                text = stringResource(id = 2131689794),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
