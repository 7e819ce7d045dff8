/*
 * Shows a cropped, rounded image through Coil and switches to a fallback source when loading
 * fails. The AsyncImage onState callback records the painter state. A LaunchedEffect keyed on that
 * state reacts to an Error by replacing the model with the placeholder's model. The new model
 * rebuilds the request and starts a new load.
 */
package app.explore.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.insect.ImageSource
import insect.identifier.R
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/** An [AsyncImage] composable that displays [image] and switches to [placeholder] when loading fails. */
@Composable
internal fun ExploreContentImage(
    modifier: Modifier,
    image: ImageSource,
    placeholder: ImageSource = ImageSource.NoImage
) {

    val ctx = LocalContext.current

    // Both states are keyed on image, so a new image resets the tracked state and drops any
    // earlier fallback.
    var painterState by remember(image) {
        mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty)
    }

    var model by remember(image) {
        mutableStateOf(image.resolveImageModel(preferLowRes = false))
    }

    val request = ImageRequest.Builder(ctx)
        .data(model)
        .crossfade(true)
        .placeholder(R.drawable.card_image_background)
        .error(R.drawable.card_image_background)
        .build()

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(24.dp)),
        onState = { painterState = it },
        contentScale = ContentScale.Crop
    )

    LaunchedEffect(key1 = painterState) {
        // With NoImage as the placeholder there is no fallback, and the card background drawable
        // set as the error image stays shown.
        if (painterState is AsyncImagePainter.State.Error && placeholder != ImageSource.NoImage) {
            model =
                placeholder.resolveImageModel(preferLowRes = false)
        }
    }
}
