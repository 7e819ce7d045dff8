/*
 * Draws the header image full width with a dark gradient laid over it, loading the picture
 * asynchronously with a placeholder and a crossfade.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.R
import app.insect.ImageSource
import app.ui.util.resolveImageModel
import app.ui.insets.rememberStatusBarHeight
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun showImage(
    modifier: Modifier = Modifier,
    imageSource: ImageSource?,
) {
    // A null source draws nothing at all, so no space is reserved for the header.
    if (imageSource == null) return

    val statusBarHeight by rememberStatusBarHeight()

    // Height is 290dp plus the status bar, e.g. 314dp with a 24dp bar, which is 45dp taller than
    // the expanded toolbar built by the collapsing screen.
    Box(
        modifier = modifier.fillMaxWidth().height(290.dp + statusBarHeight)
    ) {
        // The same placeholder drawable is shown both while loading and on failure, and Crop fills
        // the box by trimming whatever overflows.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageSource.resolveImageModel(false))
                .crossfade(true)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Darkening overlay so the header text stays readable on the image
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0xA8000000))
                    )
                )
        )
    }
}
