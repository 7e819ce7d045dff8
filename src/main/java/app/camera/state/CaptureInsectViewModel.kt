package app.camera.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.info.CameraInfoSource
import app.camera.state.CameraEvent.*
import app.connection.ConnectionController
import db.RecognitionInteractor
import app.imaging.ImageSizeReader
import app.lifecycle.ScopeCloser
import app.mvi.MviDelegate
import app.mvi.createMviDelegate
import app.navargs.CaptureInsectArgs
import app.tips.data.TipsRepository
import app.camera.CameraAnalytics
import app.purchase.IdentificationSource
import app.purchase.SubsSource
import app.purchase.ImageSource
import app.capture.ImageFileStore
import app.files.PhotoDir
import app.gallery.GalleryPreviewState
import identification.clear.ClearCaptureFilesUseCase
import identification.save.SaveCroppedImageUseCase
import app.settings.data.PreferencesRepository
import app.limits.RecognitionLimitsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class CaptureInsectViewModel(
    val args: CaptureInsectArgs,
    private val savedState: SavedStateHandle,
    private val cameraInfoRepository: CameraInfoSource,
    val recognitionInteractor: RecognitionInteractor,
    private val recognitionLimitsInteractor: RecognitionLimitsInteractor,
    val userSettingsRepository: PreferencesRepository,
    private val identificationTipsRepository: TipsRepository,
    val filesLocalDataSource: ImageFileStore,
    val imageSizeUtils: ImageSizeReader,
    private val saveCroppedAndCompressedImageFileUseCase: SaveCroppedImageUseCase,
    private val clearCaptureImageFilesDirsUseCase: ClearCaptureFilesUseCase,
    private val networkStateManager: ConnectionController,
    private val trackerCaptureIdentifyAnalyticEvents: CameraAnalytics,
    private val identificationScope: ScopeCloser,
) : ViewModel() {

    /**
     * Read back from saved state, so a purchase result arriving after process recreation still
     * finds the kept files.
     */
    private var croppedImageFile: File? = savedState[CROPPED_IMAGE_FILE]
    private var originalImageFile: File? = savedState[ORIGINAL_IMAGE_FILE]

    val mvi: MviDelegate<CaptureInsectStateUi, CaptureInsectEvent> =
        createMviDelegate(
            CaptureInsectStateUi(
                isCameraShortSide = cameraInfoRepository.isCameraShortSide,
                lidExpanded = cameraInfoRepository.isCameraLidExpanded
            )
        )


    init {

        // The flag lives in SavedStateHandle, so the view-screen event is tracked once per screen,
        // not again on configuration change or restore.
        if (savedState.get<Boolean>(VIEW_SCREEN) != true) {
            savedState[VIEW_SCREEN] = true

            // This when is an expression, so every IdentificationSource needs a branch here.
            val viewScreenAnalytic = when (args.source) {
                IdentificationSource.MAIN -> {
                    CameraAnalytics.Screen.MAIN
                }

                IdentificationSource.TAB -> {
                    CameraAnalytics.Screen.TAB
                }

                IdentificationSource.CAMERA_ERROR -> {
                    CameraAnalytics.Screen.RETAKE_CAMERA_ERROR
                }

                IdentificationSource.NO_MATCHES-> {
                    CameraAnalytics.Screen.RETAKE_NO_MATCHES
                }
                IdentificationSource.HISTORY -> {
                    CameraAnalytics.Screen.RETAKE_HISTORY
                }
                IdentificationSource.SNAP_HISTORY -> {
                    CameraAnalytics.Screen.SNAP_HISTORY
                }

                IdentificationSource.RETAKE -> {
                    CameraAnalytics.Screen.RETAKE
                }

                IdentificationSource.COLLECTION -> {
                    CameraAnalytics.Screen.COLLECTION
                }
            }
            trackerCaptureIdentifyAnalyticEvents.trackViewScreen(viewScreenAnalytic)
        }

        // Runs on every construction, including restores, unlike the tracking above.
        recognitionInteractor.resetRecognition()
        viewModelScope.launch {
        }
        viewModelScope.launch {
        }
    }

    fun onAction(action: CameraEvent) {
        when (action) {
            // Back first closes an open info dialog; only a later press leaves the screen.
            SystemBackClicked, CloseBtnClicked -> {
                if (mvi.state.value.infoDialogVisible) {

                    mvi.state.update { currentState ->
                        currentState.copy(infoDialogVisible = false)
                    }
                } else {

                    closeScreen()
                }


            }




            InfoBtnClicked -> {

                mvi.state.update { currentState ->
                    currentState.copy(infoDialogVisible = true)
                }
            }
            TorchBtnClicked -> {


                mvi.state.update { currentState ->
                    currentState.copy(torchEnabled = !currentState.torchEnabled)
                }
            }
            SnapTipsClicked -> {
                mvi.state.update { currentState ->
                    currentState.copy(infoDialogVisible = false)
                }
            }


            is BuySubscriptionResultReceived -> {
                // Purchase results from other sources are ignored here.
                if (action.result.source == SubsSource.CAMERA_RECOGNITION_LIMITS) {

                    // Both files are set only when recognition was blocked by limits; after a
                    // purchase they go straight to identification.
                    if (action.result.isSubscriptionPurchased && croppedImageFile != null && originalImageFile != null) {
                        sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                            croppedImageFile!!, originalImageFile!!, ImageSource.GALLERY, args.collectionLocalIdToAdd, testOperation = null))

                        } else {
                            // Without a purchase or without kept files, any kept images are
                            // deleted before leaving.
                            croppedImageFile?.delete()
                            originalImageFile?.delete()
                            closeScreen()
                        }
                }
            }


            ShowTestErrorClicked -> {
                mvi.state.update { currentState ->
                    currentState.copy(showTestErrorSelectionDialog = true)
                }
            }

            is TestErrorDialogDismissed -> {
                mvi.state.update { currentState ->
                    currentState.copy(showTestErrorSelectionDialog = false)
                }
                // A null testError means the dialog closed without a choice, so nothing opens.
                action.testError?.let { error ->
                    sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                        cameraImage = File("croppedImage"),
                        galleryImage = File("originalImage"),
                        imageSource = ImageSource.CAMERA,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        testOperation = error
                    ))
                }
            }

            is AttentionTipsExpandedChanged -> {
                mvi.state.update { currentState ->
                    currentState.copy(attentionTipsExpanded = action.expanded)
                }
            }

            is CaptureAction -> when (action) {
                is CameraPermissionChanged -> {
                    mvi.state.update { currentState ->
                        currentState.copy(
                            cameraPermissionGranted = action.granted,
                            isCameraShortSide = cameraInfoRepository.isCameraShortSide
                        )
                    }
                    if (action.granted && !mvi.state.value.isCameraShortSide) {
                        viewModelScope.launch {
                        }
                        viewModelScope.launch {
                        }
                    }
                }

                TakePhotoClicked -> {
                    // One capture at a time, and never on a short-side camera; in any other state
                    // the tap is ignored.
                    if (mvi.state.value.captureState == CaptureState.IdleState && !mvi.state.value.isCameraShortSide) {
                        val file = filesLocalDataSource.createFile(PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS, "image/jpeg")
                        // If no file can be created, the state stays idle and the tap does
                        // nothing.
                        if (file != null) {
                            mvi.state.update { currentState ->
                                currentState.copy(captureState = CaptureState.CapturePhoto(file))
                            }
                        }
                    }
                }

                CapturingImageStarted -> {
                    mvi.state.update { currentState ->
                        currentState.copy(captureState = CaptureState.CapturingState)
                    }
                }

                is CapturingImageFinished -> {
                    // captureImageFinishedCoroutine is suspend, so it runs in viewModelScope and
                    // is cancelled with the ViewModel.
                    viewModelScope.launch {
                        captureImageFinishedCoroutine(action)
                    }
                }
            }

            is GalleryAction -> when (action) {
                LoadGalleryPreview -> {
                    val path = filesLocalDataSource.findLastImage()?.path
                    // Both a null and an empty path fall back to the Empty preview.
                    val preview = if (!path.isNullOrEmpty()) GalleryPreviewState.Image(path) else GalleryPreviewState.Empty
                    mvi.state.update { currentState ->
                        currentState.copy(galleryImagePreview = preview)
                    }
                }

                GalleryBtnClicked -> {
                    sendEvent(CaptureInsectEvent.OpenGallery)
                }

                is GalleryImageSelected -> {
                    // A gallery image is only taken while no other capture is in progress
                    if (mvi.state.value.captureState == CaptureState.IdleState) {
                        val path = action.path
                        // Set before launching, so another selection during processing fails the
                        // idle check and is dropped.
                        mvi.state.update { currentState ->
                            currentState.copy(captureState = CaptureState.PhotoProcessingState)
                        }
                        // Cropping and compressing work on files, so they run on the IO
                        // dispatcher.
                        viewModelScope.launch(Dispatchers.IO) {
                            val originalFile = File(path)
                            val croppedFile = saveCroppedAndCompressedImageFileUseCase(originalFile)
                            openIdentificationOrSubscription(croppedFile, originalFile)
                        }
                    }
                }
            }
        }
    }

    fun CaptureInsectViewModel.sendEvent(event: CaptureInsectEvent) {
        mvi.sendEvent(this, event)
    }

    /**
     * The preview is hidden first, then the identification scope is closed and capture files are
     * cleared before the close event goes out.
     */
    fun closeScreen() {
        mvi.state.update { currentState ->
            currentState.copy(showCameraPreview = false)
        }
        identificationScope.close()
        clearCaptureImageFilesDirsUseCase()
        sendEvent(CaptureInsectEvent.CloseScreen)
    }

    private suspend fun openIdentificationOrSubscription(croppedFile: File, originalFile: File) {
        // Within limits the result opens directly; otherwise the files are kept and the
        // subscription screen opens.
        if (recognitionLimitsInteractor.canRecognize()) {
            sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                croppedFile, originalFile, ImageSource.GALLERY, args.collectionLocalIdToAdd, testOperation = null))
        } else {
            // Kept so the identification can go on after a subscription purchase
            croppedImageFile = croppedFile
            originalImageFile = originalFile
            // Also stored in SavedStateHandle, so they survive process death while the
            // subscription screen is shown.
            savedState[CROPPED_IMAGE_FILE] = croppedFile
            savedState[ORIGINAL_IMAGE_FILE] = originalFile
            sendEvent(CaptureInsectEvent.OpenSubscription())
        }
    }

    companion object {
        /**
         * Keys into SavedStateHandle; renaming one loses values saved under the old name.
         */
        private const val CROPPED_IMAGE_FILE = "CROPPED_IMAGE_FILE"
        private const val ORIGINAL_IMAGE_FILE = "ORIGINAL_IMAGE_FILE"
        private const val VIEW_SCREEN = "VIEW_SCREEN"
    }
}
