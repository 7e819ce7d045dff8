/*
 * Shows the profile image as a full-width, clickable, crop-scaled header whose height is 290 dp
 * plus the status bar height, and draws nothing when the image is null.
 */
package app.profile.ui

import app.insect.ImageSource
import app.ui.util.resolveImageModel
import app.ui.insets.rememberStatusBarHeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun CollectionItem(
    modifier: Modifier = Modifier,
    item: ImageSource?,
    onClick: () -> Unit,
) {
    if(item == null) return

    val statusBarHeight by rememberStatusBarHeight()

    val m = modifier
        .fillMaxWidth()
        .height(290.dp + statusBarHeight)
        .clickable(onClick = onClick)

    // The image model is resolved from the source with the flag false, then loaded by Coil with a
    // crossfade; the same drawable resource shows both while loading and on error.
    val imgContent = item.resolveImageModel(false)

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imgContent)
            .crossfade(true)
            .placeholder(2131165424)
            .error(2131165424)
            .build(),
        contentDescription = null,
        modifier = m,
        contentScale = ContentScale.Crop,
    )
}
