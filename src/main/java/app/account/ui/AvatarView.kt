/*
 * Draws a 94dp circular avatar loaded through Coil from an ImageSource, over a translucent white
 * disc and inside a 1dp ring. A remembered flag, set by the image's state callback, switches the
 * ring from white to olive when loading fails. The flag is read while the modifier is built, so
 * each change recomposes the avatar with the new ring colour.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.R
import app.insect.ImageSource
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

object AvatarView {
    @Composable
    fun Avatar(
        modifier: Modifier,
        avatar: ImageSource
    ) {
        // Remembered so it survives recomposition; it starts false, so the ring is white while the
        // image loads.
        val imageLoadFailed = remember { mutableStateOf(false) }
        val avatarModifier = modifier
            .size(94.dp)
            .background(Color(0x8FFFFFFF), CircleShape)
            .border(
                1.dp,
                if (imageLoadFailed.value) Color(0xFF99A341) else Color.White,
                CircleShape
            )
        val context = LocalContext.current
        // Placeholder and error use the same drawable, so a failed load still shows an image; only
        // the ring colour reveals the failure.
        val request = ImageRequest.Builder(context)
            .data(avatar.resolveImageModel(false))
            .crossfade(true)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .transformations(CircleCropTransformation())
            .build()
        // Remembered so the same callback instance is passed on each recomposition. Any non-Error
        // state, such as Loading or Success, resets the flag to false, so a later successful load
        // brings back the white ring.
        val onState = remember {
            { state: AsyncImagePainter.State ->
                imageLoadFailed.value = state is AsyncImagePainter.State.Error
            }
        }

        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = avatarModifier,
            onState = onState,
            contentScale = ContentScale.Crop
        )
    }
}
