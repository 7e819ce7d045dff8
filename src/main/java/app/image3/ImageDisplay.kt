/*
 * Draws an image inside a rounded, tinted surface with a thin outline. The remembered flag is
 * shared with the inner content, so that content can hide the border by setting the flag.
 */
package app.image3

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.insect.ImageSource

@Composable
internal fun showImage(
    modifier: Modifier,
    image: ImageSource,
) {
    // Owned and remembered here, then handed to SurfaceContent, which may write it. It starts
    // false, so the border is shown at first.
    val showBorder = remember { mutableStateOf<Boolean>(false) }

    // The Int overload of RoundedCornerShape takes a percentage, so the corners are 20 percent of
    // the surface size.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(20),
        color = Color(0xFFE4D8D4),
        border = BorderStroke(
            width = if (showBorder.value) {
                // A true flag sets the width to zero, which removes the outline.
                0.dp
            } else {
                0.5.dp
            },
            color = Color(0xFFADA4AC),
        ),
    ) {
        SurfaceContent(
            image = image,
            showBorder = showBorder,
        )
    }
}
