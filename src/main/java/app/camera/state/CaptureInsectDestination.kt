/*
 * Builds the insect capture screen by joining two view models: one that drives the camera UI and
 * one that tracks camera permission. Each also feeds the other platform pieces: the gallery
 * picker, navigation, a snackbar host and system back handling. User actions and platform results
 * go into the view models through onAction. One-off events coming back are turned into navigation,
 * a gallery launch, a permission prompt or a snackbar. The camera permission status reaches the
 * view models in three ways: at first composition, from the system prompt's result and on every
 * resume.
 */
package app.camera.state

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import app.R
import app.camera3.CameraScreen
import app.camera3.CameraSnackbarHost
import app.camera3.PermissionStateContent
import analytics.subscription.DynamicSubscriptionEvent
import effect.CollectEventsUiEffect
import app.navargs.CaptureInsectArgs
import app.navargs.CropInsectImageArgs
import app.navargs.CropInsectImageArgsDescriptor
import app.navargs.IdentificationResultArgs
import app.navargs.IdentificationResultArgsDescriptor
import app.purchase.BuySubscriptionResult
import app.purchase.SubsSource
import camera.permission.CameraNavigationEvent
import camera.permission.CameraPermissionEvent
import camera.permission.CameraPermissionViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object CaptureInsectDestination {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun Screen(
        navController: NavController,
        args: CaptureInsectArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // parametersOf hands the navigation arguments to the Koin factory, so the view model is
        // built with the capture arguments this route was opened with.
        val viewModel: CaptureInsectViewModel =
            koinViewModel { parametersOf(args) }
        val state by viewModel.mviDelegate.state.collectAsState()
        val cameraPermissionViewModel: CameraPermissionViewModel = koinViewModel()
        // The State holder itself is kept, not only its delegated value, because the capture click
        // handler below gets the holder and can read the latest permission state whenever it is
        // invoked.
        val permissionStateHolder = cameraPermissionViewModel.uiState.state.collectAsState()
        val permissionState by permissionStateHolder

        // Camera permission
        val context = LocalContext.current
        // This callback fires with the result of a system permission prompt, but only the capture
        // view model is told here; the permission view model learns of a grant through the resume
        // check below.
        val cameraPermissionState =
            rememberPermissionState(Manifest.permission.CAMERA) { granted ->
                viewModel.onAction(CameraEvent.CameraPermissionStateChanged(granted))
            }

        // Gallery launcher
        val pickImageLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                uri?.let {
                    // GetContent gives null when the user backs out of the picker, so a cancelled
                    // pick sends no action; a chosen image is passed on as its URI string.
                    viewModel.onAction(CameraEvent.ImagePickedFromGallery(it.toString()))
                }
            }

        // The close button sends CloseBtnClicked, kept apart from SystemBackClicked, which is sent
        // by the system back handler at the end of this screen.
        CameraScreen(
            state,
            onAction = viewModel::onAction,
            onAllowCameraAccessClicked = {
                cameraPermissionViewModel.onAction(CameraPermissionEvent.RequestCameraPermission)
            },
            onCloseRequest = {
                viewModel.onAction(CameraEvent.CloseBtnClicked)
            },
            onCaptureClicked = CameraTipsClickHandler(viewModel, cameraPermissionViewModel, permissionStateHolder),
        )

        // Remembered so its snackbar queue outlives recomposition; the same instance is shown by
        // the host and used by the event handler below.
        val snackbarHostState = remember { SnackbarHostState() }

        PermissionStateContent(permissionState, cameraPermissionState, cameraPermissionViewModel::onAction)

        CameraSnackbarHost(hostState = snackbarHostState)

        CollectEventsUiEffect(viewModel.mviDelegate.getEvents()) { event ->
            when (event) {
                is CaptureInsectEvent.OpenSubs -> {
                    // The subscription route is built by serializing the event's source into the
                    // dynamic subscription route.
                    navController.navigate(route = DynamicSubscriptionEvent.EVENT.serialize(event.source))
                }

                is CaptureInsectEvent.OpenIdentificationResult -> {
                    // launchSingleTop stops a second result screen from being stacked when the
                    // result destination is already on top, for example if the event arrives twice
                    // in a row.
                    navController.navigate(
                        route = IdentificationResultArgsDescriptor.buildRoute(
                            IdentificationResultArgs(
                                croppedImageFile = event.croppedImageFile,
                                originalImageFile = event.originalImageFile,
                                source = event.imageSource,
                                collectionLocalIdToAdd = event.collectionLocalIdToAdd,
                                testError = event.testError
                            )
                        ),
                        builder = { launchSingleTop = true }
                    )
                }

                is CaptureInsectEvent.OpenCropImage -> {
                    navController.navigate(
                        route = CropInsectImageArgsDescriptor.buildRoute(
                            CropInsectImageArgs(
                                imageFile = event.file,
                                source = event.imageSource,
                                collectionLocalIdToAdd = event.collectionLocalIdToAdd
                            )
                        )
                    )
                }

                CaptureInsectEvent.CloseScreen -> {
                    // Removes this screen from the back stack, so it leaves the same way whether
                    // the close came from the button or from system back.
                    navController.popBackStack()
                }

                CaptureInsectEvent.PickImageFromGallery -> {
                    // Restricts the picker to image MIME types; the chosen URI comes back through
                    // the launcher callback above.
                    pickImageLauncher.launch("image/*")
                }

                CaptureInsectEvent.ShowImageTooSmallSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                    // coroutine and event collection keeps going meanwhile.
                    launch {
                        snackbarHostState.showSnackbar(message = context.getString(R.string.image_is_too_small_for_identification_use_another_photo))
                    }
                }
            }
        }

        CollectEventsUiEffect(cameraPermissionViewModel.uiState.getEvents()) { action ->
            when (action) {
                CameraNavigationEvent.Event.ShowPermissionRequest -> {
                    // The prompt opens only while the permission is not granted; its result
                    // arrives in the rememberPermissionState callback.
                    if (!cameraPermissionState.status.isGranted) {
                        cameraPermissionState.launchPermissionRequest()
                    }
                }
            }
        }

        // Keep both view models in sync with the current camera permission status
        LaunchedEffect(cameraPermissionState) {
            // The key is the remembered permission state object, not its status, so this block
            // runs when the object enters composition, not on each later change of status.
            val status = cameraPermissionState.status
            cameraPermissionViewModel.onAction(CameraPermissionEvent.CameraPermissionStateChanged(status))
            val granted = status.isGranted
            // The capture view model takes a plain boolean, while the permission view model gets
            // the full PermissionStatus.
            viewModel.onAction(CameraEvent.CameraPermissionStateChanged(granted))
        }

        // On each return to the screen the gallery preview is refreshed, and a permission granted
        // meanwhile (for example in the system settings) is passed to both view models.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.onAction(CameraEvent.UpdateGalleryImagePreview)
            // Checks with the platform directly rather than the Compose permission state. Only a
            // grant is passed on; a denial is not forwarded here.
            if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionViewModel.onAction(CameraPermissionEvent.CameraPermissionStateChanged(PermissionStatus.Granted))
                viewModel.onAction(CameraEvent.CameraPermissionStateChanged(true))
            }
        }

        LaunchedEffect(buySubscriptionResult) {
            // Null means no purchase flow has returned a result, so nothing is sent; each new
            // non-null result restarts this effect and reaches the view model once.
            if (buySubscriptionResult != null) {
                viewModel.onAction(
                    CameraEvent.BuySubscriptionResultReceived(buySubscriptionResult)
                )
            }
        }

        // Intercepts system back so this screen does not pop itself; the view model decides, and
        // its CloseScreen event is what pops the screen.
        BackHandler {
            viewModel.onAction(CameraEvent.SystemBackClicked)
        }
    }
}
