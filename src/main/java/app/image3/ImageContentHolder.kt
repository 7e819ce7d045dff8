/*
 * Supplies a reusable content block for a Coil subcompose image. When loading fails it shows a
 * fixed error drawable; in every other case it renders the painter's own content.
 */
package app.image3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

internal object ImageContentHolder {

    /**
     * Chooses what to draw from the painter's current state; only Error gets the placeholder.
     */
    val content: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        val state = painter.state.value
        when (state) {
            is AsyncImagePainter.State.Error,
                -> {
                // The error icon has uneven padding and no content description.
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 6.dp, end = 6.dp, bottom = 4.dp),
                )
            }

            else -> {
                // Covers every non-error state, so loading and success both draw the painter's
                // content here.
                SubcomposeAsyncImageContent()
            }
        }
    }
}
