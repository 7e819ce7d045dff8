/*
 * Shows AddFab as a white, 54 dp tall button whose icon and label are the shared lambdas in
 * ComposeSingletons, passing visibility and clicks straight through.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.addbutton.AddFab

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onClick: () -> Unit
) {
    AddFab(
        targetVisible = visible,
        onClick = onClick,
        modifier = modifier.height(54.dp),
        icon = ComposeSingletons.iconComposable,
        label = ComposeSingletons.textComposable,
        containerColor = Color.White
    )
}
