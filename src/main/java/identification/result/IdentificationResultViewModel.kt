/*
 * Drives the identification result screen: it starts or resumes a recognition, turns each
 * recognition result into a loading, error or success state, and handles the user's actions on the
 * result pages. Every screen state lives in the uiState delegate, and one-off navigation and
 * snackbar actions are also sent through it. Recognition results from the interactor's state flow
 * pass through handleRecognitionResult before they reach the state. The page index and per-page
 * scroll flags kept here decide which result the add-to-collection, analytics and scroll actions
 * refer to.
 */
package identification.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.ScopeCloser
import app.mvi.createMviDelegate
import app.navargs.IdentificationResultArgs
import app.purchase.IdentificationSource
import app.purchase.SubsSource
import app.purchase.ImageSource
import app.purchase.TestError
import app.camera.CameraAnalytics
import analytics.CarouselAnalytics
import analytics.CarouselAnalytics.CarouselSource
import analytics.CarouselAnalytics.CollectionTarget
import app.objectinfo.ShortObjectInfoRepository
import app.recognition.RecognitionLimitsInteractor
import app.recognition.model.MlModelId
import collections.AddItemToCollectionUseCase
import db.RecognitionInteractor
import db.RecognitionResult
import identification.result.IdentificationUi.IdentifyObjectUi
import identification.result.IdentificationUi.NoMatchesUi
import identification.result.RecognitionError.*
import identification.result.RecognitionState.ErrorState.OtherError
import identification.result.RecognitionState.ErrorState.RecognizeError
import identification.result.RecognitionState.Loading
import identification.result.ResultAction.*
import identification.result.ResultEvent.*
import logging.AppLog
import app.network.error.ApiException
import app.recognition.model.ImageData
import app.recognition.model.RecognitionInput
import app.repository.SightingRepository
import app.tips.data.TipsRepository
import identification.clear.ClearCaptureFilesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Built with navigation args and a SavedStateHandle; the tracking input is written back to saved
 * state, so a recreated instance refers to the same recognition.
 */
internal class IdentificationResultViewModel(
    private val args: IdentificationResultArgs,
    savedState: SavedStateHandle,
    val identificationTipsRepository: TipsRepository,
    private val shortObjectInfoRepository: ShortObjectInfoRepository,
    val recognitionInteractor: RecognitionInteractor,
    private val recognitionLimitsInteractor: RecognitionLimitsInteractor,
    private val collectionsLimitsInteractor: SightingRepository,
    private val addItemToCollectionUseCase: AddItemToCollectionUseCase,
    private val clearCaptureImageFilesDirsUseCase: ClearCaptureFilesUseCase,
    private val trackerCaptureIdentifyAnalyticEvents: CameraAnalytics,
    private val trackerObjectInfoAnalyticEvents: CarouselAnalytics,
    private val identificationScope: ScopeCloser,
) : ViewModel() {

    /**
     * Starts in Loading; every later state change is made through state.update on this delegate,
     * and every one-off screen action is sent through it.
     */
    val uiState = createMviDelegate<IdentificationResultStateUi, ResultAction>(
        IdentificationResultStateUi(recognitionState = Loading)
    )
    /**
     * While this stays -1, getOrNull returns null, so getCurrentItem gives no item and
     * add-to-collection does nothing.
     */
    private var currentIndex = -1 // no page selected yet
    /**
     * Holds one scrolled-to-top flag per result page, indexed by page; it grows only as pages
     * report their scroll state.
     */
    var checkedStates: MutableList<Boolean> = ArrayList()
    /**
     * Saved state wins over the interactor's current value, so after recreation the instance keeps
     * cancelling and saving under the original tracking input.
     */
    val trackingTimestamp = savedState.get<RecognitionInput>("TRACKING_TS") ?: recognitionInteractor.trackingTs

    /**
     * Set only when this instance starts the recognition itself; it stays null for test errors and
     * for a resumed recognition.
     */
    private var identifyJob: Job? = null
    private var recognitionJob: Job? = null

    init {
        savedState["TRACKING_TS"] = trackingTimestamp
        // A test error puts a fixed error state in place at once; no recognition is started and
        // the state flow is not collected.
        if (args.testError != null) {
            val errorState = when (args.testError) {
                TestError.IMAGE_TOO_BLURRY -> RecognizeError(error = BLUR)
                TestError.IMAGE_TOO_DARK -> RecognizeError(error = DARK)
                TestError.IMAGE_TOO_BRIGHT -> RecognizeError(error = BRIGHT)
                TestError.IMAGE_TOO_SMALL -> RecognizeError(error = SMALL)
                TestError.NO_INSECT -> RecognizeError(error = NOT_A_INSECT)
                TestError.NO_INTERNET_CONNECTION -> OtherError(ApiException(null))
                TestError.OTHER_ERROR -> OtherError(Throwable("Other error"))
            }
            if (errorState is RecognizeError)
                trackerCaptureIdentifyAnalyticEvents.trackViewCameraError(errorState.error.toAnalyticsError())

            uiState.state.update { it.copy(recognitionState = errorState) }
        } else {
            // run recognition when state is just loading and waiting for job to start
            val recognitionState = recognitionInteractor.recognitionStateFlow
            val loadingResult = recognitionState.value
            // A Loading value with trackingId -1 is the only case that starts a new recognition;
            // any other value, such as one left by an earlier instance, is only collected below.
            if (loadingResult is RecognitionResult.Loading && loadingResult.input.trackingId == -1L) {
                // the jobs are kept so they can be cancelled later
                val imageData = when (args.source) {
                    ImageSource.CAMERA -> ImageData.CAMERA
                    ImageSource.GALLERY -> ImageData.GALLERY
                }
                identifyJob = recognitionInteractor.startRecognition(
                    croppedImageFile = args.croppedImageFile,
                    originalImageFile = args.originalImageFile,
                    source = imageData
                )
                // This job is cancelled in handleRecognitionResult as soon as a Failure or Success
                // arrives, so the effect runs only while the result is pending.
                recognitionJob = viewModelScope.launch { TipsTimerEffect(this@IdentificationResultViewModel) }
            }

            viewModelScope.launch { CollectRecognitionStateCoroutine(this@IdentificationResultViewModel)() }
        }
    }

    /**
     * Cancellation by tracking input happens even when identifyJob is null, so a recognition
     * started by an earlier instance is cancelled too.
     */
    override fun onCleared() {
        identifyJob?.cancel()
        recognitionInteractor.cancelRecognition(trackingTimestamp)
    }

    /**
     * The tips check is launched only when the screen reports it is ready and the repository says
     * the multiple-results tips have not been shown yet.
     */
    suspend fun showTips(isReady: Boolean) {
        if (isReady.not()) return

        val showTips = identificationTipsRepository.getMultipleResultsTipsShown()
        if (showTips.not()) {
            viewModelScope.launch { CheckMultipleResultsTipsCoroutine(this@IdentificationResultViewModel)() }
        }
    }

    /**
     * Only RecognizeError states are reported to camera analytics; OtherError and Loading are
     * returned without tracking.
     */
    suspend fun handleRecognitionResult(result: RecognitionResult): RecognitionState {
        return when (result) {
            is RecognitionResult.Loading -> RecognitionState.Loading
            is RecognitionResult.Failure -> {
                recognitionJob?.cancel()
                // Each RecognitionException subtype maps to one RecognitionError value; any other
                // throwable, such as a network failure, becomes OtherError with the original
                // throwable.
                val errorState = when (val err = result.throwable) {
                    is RecognitionException -> RecognizeError(
                        error = when (err) {
                            is RecognitionException.Blur -> BLUR
                            is RecognitionException.Dark -> DARK
                            is RecognitionException.Bright -> BRIGHT
                            is RecognitionException.Small -> SMALL
                            is RecognitionException.NotAnInsect -> NOT_A_INSECT
                        }
                    )

                    else -> OtherError(result.throwable)
                }

                if (errorState is RecognizeError)
                    trackerCaptureIdentifyAnalyticEvents.trackViewCameraError(errorState.error.toAnalyticsError())

                errorState
            }

            is RecognitionResult.Success -> {
                recognitionJob?.cancel()
                // Limits are checked with the tracking id before the UI list is built.
                recognitionLimitsInteractor.checkLimits(result.input.trackingId)
                val recognitionGroup = result.output
                // Every item shares the group's user image and model id, plus the tracking id from
                // the input.
                val collectionsToSave = recognitionGroup.items.map { data ->
                    IdentifyObjectUi(
                        trackingId = result.input.trackingId,
                        serverObjectId = data.serverObjectId,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        probability = data.probability,
                        userImage = recognitionGroup.userImage,
                        fromHistory = false,
                        mlId = recognitionGroup.mlId
                    )
                }
                // NoMatchesUi is always appended last, so three matches give four pages; index 3
                // is the no-matches page, and getCurrentItem returns null there because of the
                // cast.
                val items = buildList<IdentificationUi> {
                    addAll(collectionsToSave)
                    add(NoMatchesUi)
                }
                RecognitionState.Success(items)
            }
        }
    }

    /**
     * With no target collection in the args, the user is asked to pick one. Otherwise a true
     * result from loadSightings saves at once and false opens the subscription screen; a purchase
     * then comes back through BuySubscriptionResultReceived.
     */
    private suspend fun addToCollection() {
        val collectionId = args.collectionLocalIdToAdd
        if (collectionId == null) {
            uiState.send(OpenCollectionSelectForAddItem)
            return
        }
        if (collectionsLimitsInteractor.loadSightings(collectionId, null, 1)) {
            saveItemToCollection(collectionId)
        } else {
            sendEvent(OpenSubs())
        }
    }

    private suspend fun saveItemToCollection(collectionId: UUID) {
        // Returns quietly when no page is selected, when the selected page is NoMatchesUi, or when
        // the state is not Success.
        val item = getCurrentItem() ?: return
        addItemToCollectionUseCase(
            collectionId,
            item.serverObjectId,
            item.userImage,
            trackingTimestamp.trackingId
        )
        // Only the one fixed collection id counts as ONGOING; any other collection is reported as
        // WISHLIST.
        trackerObjectInfoAnalyticEvents.sendAddToCollectionDone(
            type = if (collectionId == UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")) CollectionTarget.ONGOING else CollectionTarget.WISHLIST,
            confidence = item.probability
        )
        // The snackbar is sent only after the use case returns and this pause ends; if
        // viewModelScope is cancelled during the pause, the snackbar is dropped.
        delay(600)
        uiState.send(ShowItemAddedToCollectionSnackbar)
    }

    private fun getCurrentItem(): IdentifyObjectUi? {
        val recognizeState = uiState.state.value.recognitionState
        return when (recognizeState) {
            is RecognitionState.Success -> recognizeState.results.getOrNull(currentIndex) as? IdentifyObjectUi
            else -> null
        }
    }

    /**
     * The first close or back press only hides a visible tips overlay. Only a later press closes
     * the identification scope, clears the capture files and sends CloseScreen, in that order.
     */
    private fun closeScreen() {
        if (uiState.state.value.showMultipleResultsTips) {
            uiState.state.update { it.copy(showMultipleResultsTips = false) }
        } else {
            identificationScope.close()
            clearCaptureImageFilesDirsUseCase.invoke()
            sendEvent(CloseScreen)
        }
    }

    fun onAction(action: ResultEvent) {
        when (action) {
            is CurrentResultPageChanged -> {
                // Computed before currentIndex is overwritten; otherwise it would always be false
                // and carousel analytics would never fire.
                val checkEvent = currentIndex != action.pageIndex
                currentIndex = action.pageIndex
                // A page that has never reported its scroll state counts as scrolled to top.
                uiState.state.update { it.copy(isContentScrolledToTop = checkedStates.getOrNull(action.pageIndex) ?: true) }
                if (checkEvent) {
                    val item = getCurrentItem()
                    if (item != null) {
                        // The page number is 1-based, so pageIndex 0 is sent as 1. A model id of
                        // null sends no carousel source.
                        trackerObjectInfoAnalyticEvents.sendCarouselEvent(
                            number = action.pageIndex + 1,
                            confidence = item.probability,
                            neuro = when (item.mlId) {
                                MlModelId.PLANT_ID -> CarouselSource.TP
                                MlModelId.AIBY -> CarouselSource.AI
                                null -> null
                            }
                        )
                    }
                }
            }

            is CurrentResultPageScrolledToTopStateChanged -> {
                // grow the list so that a page not seen before can be stored
                while (checkedStates.size <= action.pageIndex) checkedStates.add(true)
                // With size 1 and pageIndex 3, the loop above adds true at 1, 2 and 3, and this
                // line then sets index 3.
                checkedStates[action.pageIndex] = action.isScrolledToTop
                // The flag shown is the current page's, not the reporting page's, so a scroll
                // report from an off-screen page leaves the visible flag unchanged.
                uiState.state.update { it.copy(isContentScrolledToTop = checkedStates.getOrNull(currentIndex) ?: true) }
            }

            is BuySubscriptionResultReceived ->
                if (action.result.source == SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT && action.result.isSubscriptionPurchased) {
                    // launch returns a non-null Job, so the elvis branch runs only when the args
                    // hold no collection id.
                    args.collectionLocalIdToAdd?.let { viewModelScope.launch { saveItemToCollection(it) } }
                        ?: sendEvent(OpenCollectionSelectForAddItem)
                }

            is CollectionForAddItemSelected -> viewModelScope.launch { saveItemToCollection(action.result.collectionLocalId) }

            // All three retake actions share navigateToRetake and differ only in the source tag
            // they send.
            RetakeClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE,
            )

            SearchFromNoMatchesClicked -> {
                trackerCaptureIdentifyAnalyticEvents.trackTapSearch()
                sendEvent(OpenSearch(collectionLocalIdToAdd = args.collectionLocalIdToAdd))
            }

            RetakeFromNoMatchesClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE_NO_MATCHES,
            )

            RetakeFromErrorClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE_CAMERA_ERROR,
            )

            MultipleResultTipsDismiss -> uiState.state.update { it.copy(showMultipleResultsTips = false) }
            SystemBackClicked, CloseBtnClicked -> closeScreen()

            AddToCollectionClicked -> {
                viewModelScope.launch {
                    val item = getCurrentItem() ?: return@launch
                    // Adding goes ahead only when cached short info exists for the object;
                    // otherwise the tap is only logged.
                    val shortObjectInfo = shortObjectInfoRepository.getCachedShortObjectInfo(item.serverObjectId, true)
                    if (shortObjectInfo != null) {
                        trackerObjectInfoAnalyticEvents.sendAddToCollection()
                        addToCollection()
                    } else {
                        AppLog.log("No cached object info for ${item.serverObjectId}")
                    }
                }
            }

            is LongWaitingDialogDismissed -> {
                uiState.state.update { it.copy(showLongRequestAlertMessage = false) }
                // Choosing not to wait goes through closeScreen, so a visible tips overlay is
                // hidden first instead of closing the screen.
                if (action.continueWaiting.not()) {
                    closeScreen()
                }
            }

            OtherErrorDialogDismissed -> {
                // The state is reset to Idle before navigating, so the error dialog no longer
                // shows once the retake screen opens.
                uiState.state.update { it.copy(recognitionState = RecognitionState.Idle) }
                navigateToRetake(IdentificationSource.RETAKE_CAMERA_ERROR)
            }
        }
    }

    fun IdentificationResultViewModel.sendEvent(event: ResultAction) = with(uiState) { this@sendEvent.sendEvent(event) }

    /**
     * Capture files are cleared before the new capture opens; the same target collection is passed
     * on so an add flow can continue after the retake.
     */
    private fun navigateToRetake(source: IdentificationSource) {
        clearCaptureImageFilesDirsUseCase.invoke()
        sendEvent(OpenNewCapture(source, args.collectionLocalIdToAdd))
    }
}
