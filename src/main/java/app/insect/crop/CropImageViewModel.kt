/*
 * Drives the crop screen. It reads the image size at creation, turns user actions into state
 * changes or one-shot events, and saves the cropped image. A crop tap raises startCrop, and the
 * returned crop region is then saved as a file. That file either goes on to identification or,
 * when recognition limits block it, is kept in saved state while the subscription screen opens. A
 * later camera-limits purchase result reuses the kept file, or closes the scope, clears the
 * capture files and leaves the identify screens.
 */
package app.insect.crop

import android.graphics.Rect
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraAnalytics
import app.imaging.ImageSizeReader
import logging.AppLog
import app.mvi.createMviDelegate
import app.navargs.CropInsectImageArgs
import app.purchase.SubsSource
import app.recognition.RecognitionLimitsInteractor
import app.recognition.RecognitionRepository
import app.ui.util2.getMutableStateFlow
import app.lifecycle.ScopeCloser
import identification.clear.ClearCaptureFilesUseCase
import app.imaging.SaveCroppedImageUseCase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

class CropImageViewModel(
    private val args: CropInsectImageArgs,
    savedState: SavedStateHandle,
    private val imageSizeUtils: ImageSizeReader,
    private val saveCroppedAndCompressedImageFileUseCase: SaveCroppedImageUseCase,
    private val clearCaptureImageFilesDirsUseCase: ClearCaptureFilesUseCase,
    private val recognitionRepository: RecognitionRepository,
    private val recognitionLimitsInteractor: RecognitionLimitsInteractor,
    private val trackerCaptureIdentifyAnalyticEvents: CameraAnalytics,
    private val identificationScope: ScopeCloser,
) : ViewModel() {
    /**
     * Starts empty; the init block fills in the file, size and minimum crop size before any action
     * can arrive.
     */
    val state = createMviDelegate<CropImageState, CropScreenEvent>(
        CropImageState(
            imageFile = null,
            imageSize = Size.Unspecified,
            minImageCropSize = 0f,
            startCrop = false,
        )
    )

    /**
     * Held in the SavedStateHandle so the purchase branch of onAction can still find the cropped
     * file when the subscription result comes back.
     */
    private val savedCroppedImageFile = savedState
        .getMutableStateFlow<File?>("CROPPED_IMAGE_FILE", null)

    init {
        val imageSize = imageSizeUtils.getImageSize(args.imageFile.path)

        state.state.update {
            it.copy(
                imageFile = args.imageFile,
                imageSize = Size(imageSize.width.toFloat(), imageSize.height.toFloat()),
                minImageCropSize = recognitionRepository.maxImageSizeFlow.value
                    .toFloat()
                    .coerceAtMost(min(imageSize.width, imageSize.height).toFloat())
            )
        }
    }

    fun onAction(action: CropImageAction) {
        when (action) {
            // All three exits just close this screen; no files are cleared on this path.
            CropImageAction.SystemBackClicked,
            CropImageAction.CloseBtnClicked,
            CropImageAction.RetakeImageBtnClicked -> {
                sendEvent(CropScreenEvent.CloseScreen)
            }

            CropImageAction.CropImageBtnClicked -> {
                // Only raises the flag; the crop itself runs when CropImageRegionReceived arrives.
                state.state.update {
                    it.copy(
                        startCrop = true
                    )
                }
            }

            is CropImageAction.CropImageRegionReceived -> {
                viewModelScope.launch {
                    // Cleared first so a later crop tap changes the value from false to true again
                    // and triggers another crop.
                    state.state.update {
                        it.copy(
                            startCrop = false
                        )
                    }

                    AppLog.debug("CropImageRegionReceived: ${action.cropRect}")

                    val croppedImageFile = saveCroppedAndCompressedImageFileUseCase.save(
                        imagePath = args.imageFile.path,
                        minImageSize = state.state.value.minImageCropSize.roundToInt(),
                        cropRect = with(action.cropRect) {
                            // Compose float bounds become integer android.graphics.Rect pixels by
                            // rounding; for example, a left of 10.6 becomes 11.
                            Rect(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
                        }
                    )

                    // Written even when null, which drops any file left from an earlier crop.
                    savedCroppedImageFile.value = croppedImageFile

                    // A null result means no file was saved, so no event is sent and the screen
                    // stays as it is.
                    if (croppedImageFile != null) {
                        trackerCaptureIdentifyAnalyticEvents.trackActionPhotoDone()
                        handleCroppedImage(croppedImageFile)
                    }
                }
            }

            is CropImageAction.BuySubscriptionResultReceived -> {
                // Purchase results from any other subscription source are ignored.
                if (action.result.source == SubsSource.CAMERA_RECOGNITION_LIMITS) {
                    val value = savedCroppedImageFile.value
                    // Identification goes ahead only when the purchase succeeded and a cropped
                    // file was kept from the limit check.
                    if (action.result.isSubscriptionPurchased && value != null) {
                        sendEvent(
                            CropScreenEvent.OpenIdentificationResult(
                                croppedImageFile = value,
                                originalImageFile = args.imageFile,
                                imageSource = args.source,
                                collectionLocalIdToAdd = args.collectionLocalIdToAdd
                            )
                        )
                    } else {
                        // A failed purchase, or a missing file, ends the flow: the identification
                        // scope is closed and the capture files are removed before the identify
                        // screens close.
                        identificationScope.close()
                        clearCaptureImageFilesDirsUseCase.invoke()

                        sendEvent(CropScreenEvent.CloseIdentifyScreens)
                    }
                }
            }
        }
    }

    private suspend fun handleCroppedImage(croppedImageFile: File) {
        // A suspend check, so this runs inside the coroutine launched for the crop region.
        val isAllowed = recognitionLimitsInteractor.isAllowed()
        if (isAllowed) {
            sendEvent(
                CropScreenEvent.OpenIdentificationResult(
                    croppedImageFile = croppedImageFile,
                    originalImageFile = args.imageFile,
                    imageSource = args.source,
                    collectionLocalIdToAdd = args.collectionLocalIdToAdd
                )
            )
        } else {
            // Kept so the image can still be identified after a successful purchase
            savedCroppedImageFile.value = croppedImageFile
            sendEvent(CropScreenEvent.OpenSubs())
        }
    }

    /**
     * Sends events through the state delegate's scope, with this view model as the receiver.
     */
    fun CropImageViewModel.sendEvent(event: CropScreenEvent) {
        with(this@CropImageViewModel.state) { this@sendEvent.sendEvent(event) }
    }
}
