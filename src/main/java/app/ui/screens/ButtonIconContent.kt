/*
 * Draws the corner-up-left icon followed by the retake label at 16sp, for use inside a button's
 * row content.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

@Composable
internal fun ButtonIconContent() {
    Image(
        painter = painterResource(R.drawable.lucide__corner_up_left),
        contentDescription = null
    )
    // A fixed 8dp gap keeps the label from touching the icon.
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.retake), fontSize = 16.sp)
}
