/*
 * Lays out the bottom capture panel: a gradient sheet with rounded top corners that holds a
 * gallery thumbnail button at the left, a circular capture button in the centre with a fading ring
 * behind it, and, only when `expanded` is true, a red text button at the right. CapturePanel owns
 * no state; the caller supplies the thumbnail source, the capture state and all three click
 * callbacks. The ring's visibility follows `captureState` on its own and is separate from
 * `expanded`.
 */
package app.camera3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.insect.ImageSource
import androidx.compose.foundation.layout.navigationBarsPadding
import app.camera.state.CaptureState
import app.ui.util.resolveImageModel
import coil.compose.SubcomposeAsyncImage
import insect.identifier.R

/**
 * Fixed panel height in dp (116). The Box sizes to this spacer, its tallest child, so the 80dp
 * capture button centred in it leaves 18dp above and below.
 */
val spacerHeight = 16f + 100f

/**
 * The first two stops share one colour, so the top third is solid and the blend runs only from
 * 0.33 to the bottom.
 */
val gradientBrush = Brush.verticalGradient(
    0f to Color(0xFFFFE5CC),
    0.33f to Color(0xFFFFE5CC),
    0.66f to Color(0xFFF3E3DD),
    1.0f to Color(0xFFE0DDF0)
)

@Composable
fun CapturePanel(modifier: Modifier = Modifier,
                  galleryImagePreview: ImageSource,
                  captureState: CaptureState,
                  expanded: Boolean = false,
                  onGalleryPreviewClicked: () -> Unit,
                  onCaptureClicked: () -> Unit,
                  onTestErrorClicked: () -> Unit) {
    // The gradient is drawn in the rounded shape over this outer Box's full size, including the
    // navigation bar padding that the inner Box adds, so the colour reaches the screen bottom.
    Box(
        modifier = modifier.fillMaxWidth().background(gradientBrush, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
    ) {
        // Children are drawn in order, so the capture button sits above the ring and takes the
        // taps at the centre.
        Box(
            Modifier.fillMaxWidth().navigationBarsPadding(),
            content = {
                Spacer(Modifier.height(spacerHeight.dp))
                PreviewButton(
                    modifier = Modifier.align(Alignment.CenterStart).offset(x = 24.dp),
                    galleryImagePreview = galleryImagePreview,
                    onClick = onGalleryPreviewClicked
                )
                AnimatedToggle(
                    modifier = Modifier.align(Alignment.Center),
                    expanded = captureState is CaptureState.ActiveCaptureState
                )
                ActionButton(
                    modifier = Modifier.align(Alignment.Center),
                    onClick = onCaptureClicked
                )
                if (expanded) {
                    // Sits at the right edge, inset 16dp.
                    TextButton(
                        onClick = onTestErrorClicked,
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
                        content = {
                            Text(stringResource(R.string.button_show_error_sheet), color = Color.Red)
                        }
                    )
                }
            }
        )
    }
}

/**
 * An 80dp circle whose click handler is on a Box that fills it.
 */
@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier
            .size(80.dp),
        shape = CircleShape,
        color = Color(0x3D4B8839),
        content = {
            Box(Modifier.fillMaxSize().clickable(onClick = onClick))
        }
    )
}

/**
 * The `onClick` overload of Material Surface is experimental, hence the opt-in. It gives a 48dp
 * tile with 16dp corners and a thin border.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreviewButton(
    modifier: Modifier,
    galleryImagePreview: ImageSource,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = modifier.size(48.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFFE4D8D4),
        border = BorderStroke(0.5.dp, Color(0xFFADA4AC)),
        content = {
            PreviewContent(galleryImagePreview)
        }
    )
}

/**
 * The transition state is remembered with `false`, so a panel that first shows with `expanded`
 * true still fades the content in instead of showing it at once.
 */
@Composable fun AnimatedToggle(
    modifier: Modifier,
    expanded: Boolean
) {
    val visibleState = remember {
        MutableTransitionState(false)
    }
    // Reset on every recomposition; the transition animates from its current state towards this
    // target.
    visibleState.targetState = expanded
    AnimatedVisibility(modifier = modifier,
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut(),
        // A spinner ring around the capture button while a photo is taken or processed.
        content = ComposePreviews.animatedVisibilityLambda)
}

/**
 * Asks `resolveImageModel` for the low-res model, since it is only shown in a 48dp tile, and gives
 * no content description.
 */
@Composable
fun PreviewContent(galleryImagePreview: ImageSource) {
    // The last photo in the capture folder, cropped to fill the rounded button.
    SubcomposeAsyncImage(
        model = galleryImagePreview.resolveImageModel(preferLowRes = true),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        content = ComposePreviews.subcomposeImageLambda,
    )
}
