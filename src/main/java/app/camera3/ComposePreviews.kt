/*
 * Holds reusable composable lambdas for content slots in other composables: a loading spinner for
 * animated visibility, an image body that swaps in a placeholder depending on the Coil painter
 * state, and two button bodies. Each is stored as a value, so callers can pass it wherever a
 * matching content parameter is expected.
 */
package app.camera3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.headers.ColorPalette
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import insect.identifier.R

internal object ComposePreviews {
    internal val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        CircularProgressIndicator(
            modifier = Modifier
                .size(88.dp),
            color = ColorPalette.primary,
            strokeWidth = 4.dp,
            backgroundColor = Color.Transparent,
            strokeCap = StrokeCap.Butt,
        )
    }

    /**
     * Loading and Error share the same ic_error drawable, while Success and Empty both fall
     * through to the else branch and draw the loaded content.
     */
    internal val subcomposeImageLambda: @Composable (SubcomposeAsyncImageScope.() -> Unit) = {
        when (painter.state) {
            // Placeholder while the image is loading or could not be loaded
            is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
                // The padding is uneven, 4dp on start and top and 6dp on end and bottom, so the
                // icon sits toward the top-start corner of its slot.
                val d=Modifier.padding(start=4.dp, top=4.dp, end=6.dp, bottom=6.dp)
                Image(
                    painter=painterResource(R.drawable.ic_error),
                    contentDescription=null,
                    modifier=d
                )
            }
            else -> {
                SubcomposeAsyncImageContent()
            }
        }
    }


    /**
     * Passing this as a Button's content draws the button with nothing inside it.
     */
    internal val emptyButtonLambda: @Composable (RowScope.() -> Unit) = {
    }

    /**
     * Shows the fixed text Test error rather than a string resource, so it is not translated.
     */
    internal val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("Test error")
    }
}
