/*
 * Wraps the content held in ComposableHolder.itemContent in a pale-tinted surface with 24 dp
 * rounded corners, whose modifier comes from ShadowModifiers with horizontal padding applied.
 */
package app.stageselect

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.gradient.ShadowModifiers

/** The warning plate: the infestation banner of [ComposableHolder] on a padded, shadowed surface. */
@Composable
fun Placeholder() {
    // The padded modifier goes into defaultShadowWithElevation with the same 24 dp corner radius
    // as the shape. The 1 dp border is transparent, so no outline is visible.
    Surface(
        modifier = ShadowModifiers.defaultShadowWithElevation(Modifier.padding(horizontal = 16.dp), cornerRadius = 24.dp, elevation = 24.dp, offsetY = 0.dp),
        shape = RoundedCornerShape(24.dp),
        color = Color(0xFFFFF1EC),
        border = BorderStroke(1.dp, Color.Transparent),
        content = ComposableHolder.itemContent,
    )
}
