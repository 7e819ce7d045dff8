/*
 * Acts as the image-loading state callback. On a successful load it marks the image as loaded and
 * passes the size, built by ImageAreaUtils.size from the drawable's intrinsic width and height, to
 * the zoom state. Empty, loading and error states are ignored, and imageLoaded is never set back
 * to false.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import app.consent2.ImageAreaUtils
import coil.compose.AsyncImagePainter
import net.engawapg.lib.zoomable.ZoomState

internal class ZoomSizeUpdater(
    private val zoomState: ZoomState,
    private val imageLoaded: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {

    override fun invoke(state: AsyncImagePainter.State) {
        if (state is AsyncImagePainter.State.Success) {
            imageLoaded.value = true
            val drawable = state.result.drawable
            val contentSize = ImageAreaUtils.size(
                width = drawable.intrinsicWidth,
                height = drawable.intrinsicHeight,
            )
            zoomState.setContentSize(contentSize)
        }
    }
}
