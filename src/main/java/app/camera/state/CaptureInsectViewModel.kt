/*
 * Holds the state of the insect photo screen. onAction takes each CameraEvent, updates the single
 * CaptureInsectStateUi kept by mviDelegate, and sends one-off CaptureInsectEvent navigation
 * events. A camera shot moves captureState from Idle to CapturePhoto with a target file, then to
 * Capturing, then to PhotoProcessing in captureImageFinishedCoroutine, and then back to Idle. A
 * failed shot goes straight back to Idle. Longer work runs in coroutines on viewModelScope. Files
 * that wait for a subscription purchase are also written to SavedStateHandle so the purchase
 * result can still reach them after the view model is recreated.
 */
package app.camera.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.info.CameraInfoSource
import app.camera.state.CameraEvent.*
import app.connection.ConnectionController
import db.RecognitionInteractor
import app.imaging.ImageSizeReader
import app.imaging.SaveCroppedImageUseCase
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
import app.capture.PhotoDir
import identification.clear.ClearCaptureFilesUseCase
import app.data.repository.PreferencesRepository
import app.recognition.RecognitionLimitsInteractor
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
    val tipsRepository: TipsRepository,
    val imageFileStore: ImageFileStore,
    val imageSizeReader: ImageSizeReader,
    val saveCroppedImageUseCase: SaveCroppedImageUseCase,
    private val clearCaptureImageFilesDirsUseCase: ClearCaptureFilesUseCase,
    val availabilityRepository: ConnectionController,
    val trackerCaptureIdentifyAnalyticEvents: CameraAnalytics,
    private val identificationScope: ScopeCloser,
) : ViewModel() {

    /**
     * Restored from saved state, so a purchase result that arrives after recreation still finds
     * the files stored by openIdentificationOrSubscription; both are null until that happens.
     */
    private var croppedImageFile: File? = savedState[CROPPED_IMAGE_FILE]
    private var originalImageFile: File? = savedState[ORIGINAL_IMAGE_FILE]

    /**
     * The initial UI state reads the blocked flag and flash support from camera info once. The
     * blocked flag is read again whenever the camera permission changes.
     */
    val mviDelegate: MviDelegate<CaptureInsectStateUi, CaptureInsectEvent> =
        createMviDelegate(
            CaptureInsectStateUi(
                isCameraBlocked = cameraInfoRepository.isCameraBlocked(),
                hasFlashlightSupport = cameraInfoRepository.hasFlashUnit()
            )
        )


    init {

        // The flag lives in SavedStateHandle, so the screen-view analytic is sent once per screen
        // and not again when the view model is rebuilt from the same saved state.
        if (savedState.get<Boolean>(VIEW_SCREEN) != true) {
            savedState[VIEW_SCREEN] = true

            // Maps the navigation source to an analytics screen; for example RETAKE_HISTORY maps
            // to RETAKE_SNAP_HISTORY and RETAKE maps to RETAKE_INSECT_DESCRIPTION. The when is
            // used as a value and has no else branch, so each source value needs its own branch
            // here.
            val viewScreenAnalytic = when (args.source) {
                IdentificationSource.MAIN -> {
                    CameraAnalytics.CameraScreen.MAIN
                }

                IdentificationSource.TAB -> {
                    CameraAnalytics.CameraScreen.TAB
                }

                IdentificationSource.RETAKE_CAMERA_ERROR -> {
                    CameraAnalytics.CameraScreen.RETAKE_CAMERA_ERROR
                }

                IdentificationSource.RETAKE_NO_MATCHES -> {
                    CameraAnalytics.CameraScreen.RETAKE_NO_MATCHES
                }
                IdentificationSource.RETAKE_HISTORY -> {
                    CameraAnalytics.CameraScreen.RETAKE_SNAP_HISTORY
                }
                IdentificationSource.SNAP_HISTORY -> {
                    CameraAnalytics.CameraScreen.SNAP_HISTORY
                }

                IdentificationSource.RETAKE -> {
                    CameraAnalytics.CameraScreen.RETAKE_INSECT_DESCRIPTION
                }

                IdentificationSource.COLLECTION -> {
                    CameraAnalytics.CameraScreen.COLLECTION
                }
            }
            trackerCaptureIdentifyAnalyticEvents.trackViewCameraScreen(viewScreenAnalytic)
        }

        // Unlike the analytic above, this runs on every creation of the view model.
        recognitionInteractor.initRecognitionData()
        viewModelScope.launch {
            ObserveAvailabilityCoroutine(this@CaptureInsectViewModel).run()
        }
        viewModelScope.launch {
        }
    }

    fun onAction(action: CameraEvent) {
        when (action) {
            SystemBackClicked, CloseBtnClicked -> {
                // Back and close first dismiss the tips when they are shown, and close the screen
                // only when they are not. Two presses are needed if tips are open.
                if (mviDelegate.state.value.snapTipsShow) {

                    mviDelegate.state.update { currentState ->
                        currentState.copy(snapTipsShow = false)
                    }
                } else {

                    closeScreen()
                }


            }




            InfoBtnClicked -> {

                mviDelegate.state.update { currentState ->
                    currentState.copy(snapTipsShow = true)
                }
            }
            TorchBtnClicked -> {


                // Flips the current value, so each click alternates the torch between on and off.
                mviDelegate.state.update { currentState ->
                    currentState.copy(torchEnabled = !currentState.torchEnabled)
                }
            }
            SnapTipsClicked -> {
                mviDelegate.state.update { currentState ->
                    currentState.copy(snapTipsShow = false)
                }
            }


            is BuySubscriptionResultReceived -> {
                // Only purchase results that came from the recognition-limit flow are handled;
                // results from other sources are ignored.
                if (action.result.source == SubsSource.CAMERA_RECOGNITION_LIMITS) {

                    // The identification resumes only when the purchase succeeded and both files
                    // stored before the paywall are present. In every other case the stored files
                    // are deleted and the screen closes.
                    if (action.result.isSubscriptionPurchased && croppedImageFile != null && originalImageFile != null) {
                        sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                            croppedImageFile!!, originalImageFile!!, ImageSource.GALLERY, args.collectionLocalIdToAdd, testError = null))

                        } else {
                            croppedImageFile?.delete()
                            originalImageFile?.delete()
                            closeScreen()
                        }
                }
            }


            ShowTestErrorClicked -> {
                mviDelegate.state.update { currentState ->
                    currentState.copy(showTestErrorSelectionDialog = true)
                }
            }

            is TestErrorDialogDismissed -> {
                mviDelegate.state.update { currentState ->
                    currentState.copy(showTestErrorSelectionDialog = false)
                }
                // Dismissing without a chosen test error only hides the dialog. With one, the
                // result screen opens and carries that error.
                action.testError?.let { error ->
                    sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                        croppedImageFile = File("croppedImage"),
                        originalImageFile = File("originalImage"),
                        imageSource = ImageSource.CAMERA,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        testError = error
                    ))
                }
            }

            is AttentionTipsExpandedStateChanged -> {
                mviDelegate.state.update { currentState ->
                    currentState.copy(attentionTipsExpanded = action.expanded)
                }
                viewModelScope.launch {
                    OnActionTenCoroutine(this@CaptureInsectViewModel).run()
                }
            }

            is CaptureEvent -> when (action) {
                is CameraPermissionStateChanged -> {
                    // The blocked flag is read again together with the permission, so the check
                    // below sees the fresh value from this update.
                    mviDelegate.state.update { currentState ->
                        currentState.copy(
                            hasCameraPermission = action.granted,
                            isCameraBlocked = cameraInfoRepository.isCameraBlocked()
                        )
                    }
                    // The snap tips coroutines start only once the permission is granted and the
                    // camera is usable.
                    if (action.granted && !mviDelegate.state.value.isCameraBlocked) {
                        viewModelScope.launch {
                            ShowSnapTipsCoroutine(this@CaptureInsectViewModel).run()
                        }
                        viewModelScope.launch {
                            CheckSnapTipsAutoShowingCoroutine(this@CaptureInsectViewModel).run()
                        }
                    }
                }

                CaptureImageClicked -> {
                    // A new shot starts only from idle with an unblocked camera. When the store
                    // returns no JPEG file, captureState stays idle and the click has no effect.
                    if (mviDelegate.state.value.captureState == CaptureState.IdleState && !mviDelegate.state.value.isCameraBlocked) {
                        val file = imageFileStore.getFile(PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS, "image/jpeg")
                        if (file != null) {
                            mviDelegate.state.update { currentState ->
                                currentState.copy(captureState = CaptureState.CapturePhoto(file))
                            }
                        }
                    }
                }

                CapturingImage -> {
                    mviDelegate.state.update { currentState ->
                        currentState.copy(captureState = CaptureState.CapturingState)
                    }
                }

                is CapturingImageFinished -> {
                    // The rest of the capture handling suspends, so it runs in a coroutine and
                    // onAction returns at once.
                    viewModelScope.launch {
                        captureImageFinishedCoroutine(action)
                    }
                }

                // A failed capture returns to idle, so the next photo can be taken.
                CapturingImageFailed -> {
                    mviDelegate.state.update { currentState ->
                        currentState.copy(captureState = CaptureState.IdleState)
                    }
                }
            }

            is GalleryEvent -> when (action) {
                UpdateGalleryImagePreview -> {
                    // A null or empty cache path gives NoImage. The preview type is written with
                    // its full package because the imported ImageSource is the one in
                    // app.purchase.
                    val path = imageFileStore.getCacheDirectory()?.path
                    val preview = if (!path.isNullOrEmpty()) app.insect.ImageSource.Local(path) else app.insect.ImageSource.NoImage
                    mviDelegate.state.update { currentState ->
                        currentState.copy(galleryImagePreview = preview)
                    }
                }

                GalleryImagePreviewClicked -> {
                    sendEvent(CaptureInsectEvent.PickImageFromGallery)
                }

                is ImagePickedFromGallery -> {
                    // A gallery image is only taken while no other capture is in progress
                    if (mviDelegate.state.value.captureState == CaptureState.IdleState) {
                        val path = action.uri
                        mviDelegate.state.update { currentState ->
                            currentState.copy(captureState = CaptureState.PhotoProcessingState)
                        }
                        // The state becomes processing before the launch, so a second pick that
                        // arrives while this runs fails the idle check and is dropped. The file
                        // work runs on the IO dispatcher.
                        viewModelScope.launch(Dispatchers.IO) {
                            HandleImageFromGalleryCoroutine(this@CaptureInsectViewModel, path).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the event to the sendEvent extension that MviDelegate provides, with this view model
     * as its receiver.
     */
    fun CaptureInsectViewModel.sendEvent(event: CaptureInsectEvent) {
        with(mviDelegate) { this@sendEvent.sendEvent(event) }
    }

    /**
     * The camera preview is hidden first, then the identification scope is closed and the capture
     * files are cleared, and only then is CloseScreen sent.
     */
    fun closeScreen() {
        mviDelegate.state.update { currentState ->
            currentState.copy(showCameraPreview = false)
        }
        identificationScope.close()
        clearCaptureImageFilesDirsUseCase()
        sendEvent(CaptureInsectEvent.CloseScreen)
    }

    /**
     * When recognitionLimitsInteractor allows it, the identification result opens at once with
     * both files. Otherwise the files are kept and the subscription screen opens. Its result comes
     * back as BuySubscriptionResultReceived.
     */
    suspend fun openIdentificationOrSubscription(croppedFile: File, originalFile: File) {
        if (recognitionLimitsInteractor.isAllowed()) {
            sendEvent(CaptureInsectEvent.OpenIdentificationResult(
                croppedFile, originalFile, ImageSource.GALLERY, args.collectionLocalIdToAdd, testError = null))
        } else {
            // Kept so the identification can go on after a subscription purchase
            croppedImageFile = croppedFile
            originalImageFile = originalFile
            // Written to saved state as well as to the fields, so the values restored in the
            // property initializers match after recreation.
            savedState[CROPPED_IMAGE_FILE] = croppedFile
            savedState[ORIGINAL_IMAGE_FILE] = originalFile
            sendEvent(CaptureInsectEvent.OpenSubs())
        }
    }

    /**
     * Keys for the SavedStateHandle entries read at construction and written during the screen's
     * life.
     */
    companion object {
        private const val CROPPED_IMAGE_FILE = "CROPPED_IMAGE_FILE"
        private const val ORIGINAL_IMAGE_FILE = "ORIGINAL_IMAGE_FILE"
        private const val VIEW_SCREEN = "VIEW_SCREEN"
    }
}
