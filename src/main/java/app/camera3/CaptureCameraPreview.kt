/*
 * Shows a CameraX preview in a composable and takes a photo when the capture state asks for one. A
 * CameraSession is remembered once and filled in later. When the camera provider is ready, the
 * code picks an aspect ratio from the layout size, binds a preview and a still-capture use case to
 * the lifecycle, sets up pinch zoom and applies the torch. The effects below then detach the
 * surface on disposal, re-apply the torch and start captures whose outcome reaches the caller
 * through onAction.
 */
package app.camera3

import android.view.ScaleGestureDetector
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.camera.state.CaptureState
import app.camera.state.CameraEvent
import app.camera2.AspectRatio
import app.camera2.CameraSession
import app.camera2.ImageSavedCallback
import app.camera2.ScaleListener
import logging.AppLog
import app.camera2.CaptureCallback
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun CaptureCameraPreview(
    modifier: Modifier,
    captureState: CaptureState,
    torchEnabled: Boolean,
    onAction: (CameraEvent) -> Unit
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }

    BoxWithConstraints(modifier = modifier) {
        // These sizes are read only when the session is first remembered, so later layout changes
        // do not re-pick the aspect ratio.
        val widthPx = with(density) { maxWidth.toPx() }.roundToInt()
        val heightPx = with(density) { maxHeight.toPx() }.roundToInt()
        // Remembered without keys, so provider lookup and binding run once while this call stays
        // in composition. The callback keeps the size, torchEnabled and lifecycleOwner values from
        // that first composition.
        val cameraSession = remember {
            val session = CameraSession()
            // Runs on the main executor after the provider future completes. Until then the
            // session fields stay null, and the effects below do nothing on a null camera or
            // imageCapture.
            val onProviderAvailable: (ProcessCameraProvider) -> Unit = { provider ->
                // Pick the supported aspect ratio closest to the preview's height / width ratio
                val previewRatio = heightPx.toDouble() / widthPx
                AppLog.log("from: width=$widthPx height=$heightPx previewRatio=$previewRatio")
                val ratio4x3 = 4.toDouble() / 3
                val ratio16x9 = 16.toDouble() / 9
                val screenAspectRatio =
                    if (previewRatio < ratio4x3) AspectRatio.RATIO_4_3
                    else if (previewRatio > ratio16x9 ||
                        !(abs(previewRatio - ratio4x3) <= abs(previewRatio - ratio16x9))
                    ) AspectRatio.RATIO_16_9
                    else AspectRatio.RATIO_4_3

                val rotation = Surface.ROTATION_0
                AppLog.log("bindCamera: rotation=$rotation resolution=$screenAspectRatio")
                val preview = Preview.Builder()
                    .setTargetRotation(rotation)
                    .build()
                session.preview = preview

                // Prefer the back camera, fall back to the front one
                val cameraSelector = CameraSelector.Builder().requireLensFacing(
                    if (provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) CameraSelector.LENS_FACING_BACK
                    else if (provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) CameraSelector.LENS_FACING_FRONT
                    else throw IllegalStateException("Back and front camera are unavailable")
                ).build()

                val aspectRatioStrategy = when (screenAspectRatio) {
                    // Example: a 1080 by 2340 px area gives 2.17, which is above 16/9, so 16:9 is
                    // chosen. An area of 1080 by 1600 gives 1.48, which is 0.15 from 4/3 and 0.30
                    // from 16/9, so 4:3 is chosen. A zero width gives an infinite or NaN ratio,
                    // and both fall through to 16:9.
                    AspectRatio.RATIO_4_3 -> AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                    AspectRatio.RATIO_16_9 -> AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
                }
                val resolutionSelector = ResolutionSelector.Builder()
                    .setAspectRatioStrategy(aspectRatioStrategy)
                    .build()
                val imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetRotation(rotation)
                    .setResolutionSelector(resolutionSelector)
                    .build()
                session.imageCapture = imageCapture

                provider.unbindAll()
                try {
                    // The "no camera" exception thrown above is outside this try, so only binding
                    // failures reach the log.
                    val camera = provider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        session.preview,
                        imageCapture
                    )
                    // Zoom is limited to 1x up to at most 3x. If no zoom state is reported, the
                    // session's zoom fields are left unchanged.
                    camera.cameraInfo.zoomState.value?.let { zoomState ->
                        session.zoomRange =
                            1f..min(zoomState.maxZoomRatio, 3f)
                        session.zoomState.value = zoomState.minZoomRatio
                    }
                    session.camera = camera
                    session.preview?.setSurfaceProvider(previewView.surfaceProvider)
                } catch (e: Exception) {
                    // After a failure, camera stays null, so the pinch handler and torch calls do
                    // nothing. The ScaleListener is then built from whatever zoomRange the session
                    // already held.
                    AppLog.error(e, "bindCamera failed")
                }

                // Pinch to zoom
                val scaleGestureDetector = ScaleGestureDetector(
                    previewView.context,
                    ScaleListener(
                        min = session.zoomRange.start,
                        max = session.zoomRange.endInclusive,
                        onZoom = { zoomRatio -> session.camera?.cameraControl?.setZoomRatio(zoomRatio) }
                    )
                )
                previewView.setOnTouchListener { _, event ->
                    scaleGestureDetector.onTouchEvent(event)
                    // Consumes every touch after the scale detector has seen it.
                    true
                }

                session.camera?.cameraControl?.enableTorch(torchEnabled)
            }

            AppLog.log("setupCameraProvider")
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener(
                { onProviderAvailable(cameraProviderFuture.get()) },
                ContextCompat.getMainExecutor(context)
            )
            session
        }

        AndroidView(
            { previewView },
            Modifier.fillMaxSize()
        )

        // The session never changes, so this runs once when the composable leaves composition.
        // Only the surface is detached here. The use cases stay bound to the lifecycle owner.
        DisposableEffect(cameraSession) {
            onDispose {
                cameraSession.preview?.setSurfaceProvider(null)
            }
        }

        // Restarts when torchEnabled or the owner changes, and re-applies the torch each time the
        // lifecycle reaches STARTED. Before binding, the call does nothing, and the provider
        // callback later applies the first-composition torch value.
        LaunchedEffect(torchEnabled, lifecycleOwner) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraSession.camera?.cameraControl?.enableTorch(torchEnabled)

            }
        }

        // Restarts only when captureState changes by equals, so an unchanged CapturePhoto state
        // does not take a second picture. Other states are ignored.
        LaunchedEffect(captureState) {
            when (captureState) {
                is CaptureState.CapturePhoto -> {
                    val file = captureState.file
                    val callback = CaptureCallback(onAction, file)
                    val imageCapture = cameraSession.imageCapture
                    if (imageCapture != null) {
                        val metadata = ImageCapture.Metadata()
                        metadata.isReversedHorizontal = false
                        val outputOptions = ImageCapture.OutputFileOptions.Builder(file)
                            .setMetadata(metadata)
                            .build()
                        // Returns at once. The outcome arrives on the main executor through
                        // ImageSavedCallback, which wraps the CaptureCallback built from onAction
                        // and the file.
                        imageCapture.takePicture(
                            outputOptions,
                            ContextCompat.getMainExecutor(context),
                            ImageSavedCallback(callback)
                        )
                    }
                    // Sent before the file is saved, and also sent when imageCapture is null and
                    // no picture is taken.
                    onAction(CameraEvent.CapturingImage)
                }
                else -> {}
            }
        }
    }
}
