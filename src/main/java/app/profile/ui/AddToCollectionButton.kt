/*
 * Wraps the add-to-collection content in a white surface with 4 dp elevation and passes the click
 * callback straight through to it.
 */
package app.profile.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AddToCollectionButton(
    modifier: Modifier = Modifier,
    onAddToCollectionBtnClicked: () -> Unit
) {
    Surface(
        modifier = modifier,
        color = Color.White,
        elevation = 4.dp,
    ) {
        AddToCollectionContent(onClick = onAddToCollectionBtnClicked)
    }
}
