/*
 * Draws a full-width, 48 dp tall outlined button with a string-resource label; it holds no link
 * and only calls onClick.
 */
package app.stageselect

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R

/** The button that opens the object's wiki article. */
@Composable
fun WikiButton(onClick: () -> Unit) {
    // fillMaxWidth comes before the horizontal padding, so the button spans the parent less 16 dp
    // on each side, and height fixes it at 48 dp.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(48.dp),
    ) {
        Text(
            text = stringResource(R.string.read_on_wikipedia),
            color = ColorPalette.primary,
            fontSize = 16.sp,
        )
    }
}
