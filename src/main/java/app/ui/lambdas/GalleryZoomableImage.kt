/*
 * Loads one image with Coil into a full-screen view that can be zoomed up to 3x. A ZoomSizeUpdater
 * callback receives the loading states, and on success it sets imageLoaded and gives the image
 * size to the ZoomState; this is what turns on the zoom gestures. A keyed effect resets the zoom
 * whenever the pager's current page is some other page.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.insect.ImageSource
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import insect.identifier.R
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun GalleryZoomableImage(
    image: ImageSource,
    page: Int,
    currentPage: Int,
) {
    // Starts false, and only ZoomSizeUpdater sets it.
    val imageLoaded = remember { mutableStateOf(false) }
    val screenConfig = LocalConfiguration.current
    val zoomState = remember { ZoomState(maxScale = 3f) }

    // The request is rebuilt on every recomposition, and the placeholder is shown both while
    // loading and after an error.
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(image.resolveImageModel(true))
        crossfade(true)
        placeholder(R.drawable.image_placeholder)
        error(R.drawable.image_placeholder)
    }.build()

    // Keyed on zoomState, so AsyncImage keeps getting the same callback instance.
    val onState = remember(zoomState) {
        ZoomSizeUpdater(
            zoomState = zoomState,
            imageLoaded = imageLoaded
        )
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            // Zoom gestures stay off until the image has loaded
            .zoomable(zoomState, imageLoaded.value),
        onState = onState,
        contentScale = if (screenConfig.screenHeightDp > screenConfig.screenWidthDp) {
            ContentScale.FillWidth
        } else {
            ContentScale.FillHeight
        },
    )
    // Reset the zoom whenever the pager moves away from this page
    LaunchedEffect(currentPage) {
        // This also runs on the first composition, so a page composed while it is not current
        // resets its fresh zoom state.
        ZoomResetEffect(
            currentPage = currentPage,
            page = page,
            zoomState = zoomState
        ).run()
    }
}
