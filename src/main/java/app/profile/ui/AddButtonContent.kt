/*
 * Renders the add-to-collection button label: text from a string resource, kept to a single line,
 * centred, and fixed at 290 dp wide inside the button's row.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.AddButtonContent() {
    Text(
        text = stringResource(2131689679),
        modifier = Modifier.width(290.dp),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
