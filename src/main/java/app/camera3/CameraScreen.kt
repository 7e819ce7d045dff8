/*
 * Builds the whole capture screen from one CaptureInsectStateUi snapshot. User input goes out
 * either as CameraEvent values through onAction or through dedicated callbacks. Inside a black
 * Box, later siblings draw on top. The layers are: the preview content, then either the capture
 * ring or a permission rationale, the top action buttons, the bottom toggle and capture panel, and
 * finally the tip banner. The test-error dialog is composed outside that Box, only while its flag
 * is set.
 */
package app.camera3

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.camera.state.CameraEvent
import app.camera.state.CaptureInsectStateUi
import insect.identifier.R
import prompts.ImageErrorDialog

/**
 * The default content builds the live preview from the same state. Callers can pass any other
 * composable in its place.
 */
@Composable
fun CameraScreen(
    state: CaptureInsectStateUi,
    onAction: (CameraEvent) -> Unit,
    onAllowCameraAccessClicked: () -> Unit,
    onCaptureClicked: () -> Unit,
    onCloseRequest: () -> Unit,
    content: @Composable () -> Unit = {
        CaptureCameraPreview(
            modifier = Modifier.fillMaxSize(),
            captureState = state.captureState,
            torchEnabled = state.torchEnabled,
            onAction = onAction,
        )
    },
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        Box(Modifier.fillMaxSize()) {

            // Drawn first, so the ring or rationale below sits over the preview.
            content()
            // Three cases are possible. When capture is enabled, the ring is drawn. Otherwise,
            // with permission granted and the camera not blocked, nothing is drawn. Failing both,
            // the rationale is shown.
            if (state.isCaptureEnabled) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = 46.dp)
                ) {
                    // The ring's width is the screen width minus 92dp of horizontal padding,
                    // capped at this dimension and kept square. For example, a 360dp-wide screen
                    // leaves 268dp, unless the dimension is smaller.
                    val frameSize = dimensionResource(R.dimen.capture_frame_max_size)
                    drawRing(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .sizeIn(maxWidth = frameSize, maxHeight = frameSize)
                            .aspectRatio(1f)
                            .fillMaxSize()
                    )
                }
            } else {
                if (state.hasCameraPermission && !state.isCameraBlocked) {
                    // The preview alone is shown, nothing is drawn over it
                }

                else {
                        PermissionRationaleContent(
                            type = when {
                                // A missing permission wins over the blocked flag. With
                                // hasCameraPermission false and isCameraBlocked true, the type is
                                // NO_PERMISSION; BLOCKED appears only when permission is granted
                                // but the camera is blocked.
                                !state.hasCameraPermission -> PermissionRationaleType.NO_PERMISSION
                                else -> PermissionRationaleType.BLOCKED
                            },
                            onAllowAccessClicked = {
                                onAllowCameraAccessClicked()
                            },
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }

            }
        }

        // The flash control needs both hardware support and enabled capture. It is hidden while a
        // permission rationale is shown.
        CameraActionButtons(
            modifier = Modifier.align(Alignment.TopCenter),
            showFlash = state.hasFlashlightSupport && state.isCaptureEnabled,
            flashOn = state.torchEnabled,
            onAction  = onAction,
            onCloseRequest = onCloseRequest)

        if (state.isCaptureEnabled) {
            ExpandToggle(modifier = Modifier.align(Alignment.BottomCenter),
                expanded = state.attentionTipsExpanded,
                onExpandedStateChanged = { expanded -> onAction.invoke(CameraEvent.AttentionTipsExpandedStateChanged(!expanded)) })
       }
        // Declared after the toggle, so the panel draws over it wherever both overlap at the
        // bottom.
        CapturePanel(
            modifier = Modifier.align(Alignment.BottomCenter),
            galleryImagePreview = state.galleryImagePreview,
            captureState = state.captureState,
            onGalleryPreviewClicked = { onAction.invoke(CameraEvent.GalleryImagePreviewClicked) },
            onCaptureClicked = onCaptureClicked,
            onTestErrorClicked = { onAction.invoke(CameraEvent.ShowTestErrorClicked) },
        )
        // The remembered state survives recomposition, and its target is reassigned from
        // state.snapTipsShow on every pass. Because the initial value is false, a banner visible
        // at first composition still fades in. Dismissal only sends SnapTipsClicked. The banner
        // fades out once the state's snapTipsShow turns false.
        val snapTipsState = remember { MutableTransitionState(false) }
        snapTipsState.targetState = state.snapTipsShow
        AnimatedBanner(
            visibleState = snapTipsState,
            onDismiss = { onAction.invoke(CameraEvent.SnapTipsClicked) }
        )
    }
    // Closing the dialog reports the chosen testError through TestErrorDialogDismissed.
    if (state.showTestErrorSelectionDialog) {
        ImageErrorDialog(
            onDismiss = { testError -> onAction.invoke(CameraEvent.TestErrorDialogDismissed(testError)) },
        )
    }
}
