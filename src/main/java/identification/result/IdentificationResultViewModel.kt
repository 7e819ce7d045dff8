package identification.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.ScopeCloser
import app.mvi.createMviDelegate
import app.navargs.IdentificationResultArgs
import app.purchase.IdentificationSource
import app.purchase.ImageSource
import app.purchase.TestError
import app.camera.CameraAnalytics
import analytics.CarouselAnalytics
import app.network.error.ApiException
import app.recognition.model.ImageData
import app.recognition.model.RecognitionInput
import app.repository.SightingRepository
import app.tips.data.TipsRepository
import identification.clear.ClearCaptureFilesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

internal class IdentificationResultViewModel(
    private val args: IdentificationResultArgs,
    savedState: SavedStateHandle,
    private val identificationTipsRepository: TipsRepository,
    private val shortObjectInfoRepository: ShortObjectInfoRepository,
    private val recognitionInteractor: RecognitionInteractor,
    private val recognitionLimitsInteractor: RecognitionLimitsInteractor,
    private val collectionsLimitsInteractor: SightingRepository,
    private val addItemToCollectionUseCase: PreferencesRepository,
    private val clearCaptureImageFilesDirsUseCase: ClearCaptureFilesUseCase,
    private val trackerCaptureIdentifyAnalyticEvents: CameraAnalytics,
    private val trackerObjectInfoAnalyticEvents: CarouselAnalytics,
    private val identificationScope: ScopeCloser,
) : ViewModel() {

    private val uiState = createMviDelegate<IdentificationResultState, ResultAction>(
        IdentificationResultState(recognitionState = Loading)
    )
    private var currentIndex = -1 // no page selected yet
    private var checkedStates = ArrayList<Boolean>()
    /**
     * The tracking input is restored from saved state when present, so after process recreation
     * the same trackingId is saved with items and cleared in onCleared.
     */
    private val trackingTimestamp = savedState.get<RecognitionInput>("TRACKING_TS") ?: recognitionInteractor.createTrackingInput()

    private var identifyJob: Job? = null
    private var recognitionJob: Job? = null

    init {
        savedState["TRACKING_TS"] = trackingTimestamp
        // With a test error no recognition starts and the interactor state is never collected;
        // only RecognizeError cases are tracked.
        if (args.testError != null) {
            val errorState = when (args.testError) {
                TestError.BLUR -> RecognizeError(error = BLUR)
                TestError.DARK -> RecognizeError(error = DARK)
                TestError.BRIGHT -> RecognizeError(error = BRIGHT)
                TestError.SMALL -> RecognizeError(error = SMALL)
                TestError.NOT_INSECT -> RecognizeError(error = NOT_A_INSECT)
                TestError.NETWORK -> OtherError(ApiException(null))
                TestError.UNKNOWN -> OtherError(Throwable("Other error"))
            }
            if (errorState is RecognizeError)
                trackerCaptureIdentifyAnalyticEvents.trackRecognizeError(errorState.error.toAnalyticsError())

            uiState.update { copy(recognitionState = errorState) }
        } else {
            // run recognition when state is just loading and waiting for job to start
            val recognitionState = recognitionInteractor.state()
            val loadingResult = recognitionState.value
            // A trackingId of -1 marks a loading state for which no recognition was requested yet;
            // any other state is only collected, so a recreated screen never starts a second
            // recognition.
            if (loadingResult is RecognitionResult.Loading && loadingResult.input.trackingId == -1L) {
                // the jobs are kept so they can be cancelled later
                val imageData = when (args.source) {
                    ImageSource.CAMERA -> ImageData.CAMERA
                    ImageSource.GALLERY -> ImageData.GALLERY
                }
                identifyJob = recognitionInteractor.recognize(
                    src = args.croppedImageFile,
                    displayImage = args.originalImageFile,
                    imageData = imageData
                )
                recognitionJob = viewModelScope.launch { tipsTimerEffect() }
            }

            viewModelScope.launch { collectRecognitionState() }
        }
    }

    override fun onCleared() {
        // Only the recognition job is cancelled here; the tips timer runs in viewModelScope, which
        // is cancelled with the ViewModel.
        identifyJob?.cancel()
        recognitionInteractor.clearTracking(trackingTimestamp)
    }

    private suspend fun showTips(isReady: Boolean) {
        if (isReady.not()) return

        val showTips = identificationTipsRepository.shouldShowTips()
        if (showTips.not()) {
            viewModelScope.launch { checkMultipleResultsTips() }
        }
    }

    private suspend fun handleRecognitionResult(result: RecognitionResult): RecognitionState {
        return when (result) {
            is RecognitionResult.Loading -> RecognitionState.Loading
            is RecognitionResult.Failure -> {
                // Both Failure and Success stop the tips timer; Loading leaves it running.
                recognitionJob?.cancel()
                val errorState = when (val err = result.throwable) {
                    is RecognitionError -> RecognizeError(
                        error = when (err) {
                            is RecognitionError.Blur -> BLUR
                            is RecognitionError.Dark -> DARK
                            is RecognitionError.Bright -> BRIGHT
                            is RecognitionError.Small -> SMALL
                            is RecognitionError.NotAnInsect -> NOT_A_INSECT
                        }
                    )

                    else -> OtherError(result.throwable)
                }

                if (errorState is RecognizeError)
                    trackerCaptureIdentifyAnalyticEvents.trackRecognizeError(errorState.error.toAnalyticsError())

                errorState
            }

            is RecognitionResult.Success -> {
                recognitionJob?.cancel()
                recognitionLimitsInteractor.checkLimits(result.input.trackingId)
                val recognitionGroup = result.output
                val collectionsToSave = recognitionGroup.items.map { data ->
                    IdentificationUi.IdentifyObjectUi(
                        trackingId = result.input.trackingId,
                        serverObjectId = data.objectId,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        probability = data.probability,
                        userImage = recognitionGroup.userImage,
                        fromHistory = false,
                        mlId = recognitionGroup.mlId
                    )
                }
                // NoMatchesUi is always the last page, so there is one page more than recognized
                // items; with 3 items pages 0..3 exist and page 3 yields no IdentifyObjectUi.
                val items = buildList<IdentificationUi> {
                    addAll(collectionsToSave)
                    add(NoMatchesUi)
                }
                RecognitionState.Success(items)
            }
        }
    }

    private suspend fun addToCollection() {
        val collectionId = args.collectionLocalIdToAdd
        if (collectionId == null) {
            uiState.send(OpenCollectionSelect)
            return
        }
        // The limit is checked for adding exactly one item; after a paid purchase
        // BuySubscriptionResultReceived performs the save.
        if (collectionsLimitsInteractor.canAddItems(collectionId, null, 1)) {
            saveItemToCollection(collectionId)
        } else {
            sendEvent(OpenPaywall())
        }
    }

    private suspend fun saveItemToCollection(collectionId: UUID) {
        // With no current item nothing is saved, tracked or shown.
        val item = getCurrentItem() ?: return
        addItemToCollectionUseCase.addItemToCollection(
            collectionId,
            item.serverObjectId,
            item.userImage,
            trackingTimestamp.trackingId
        )
        trackerObjectInfoAnalyticEvents.trackAddToCollection(
            target = if (collectionId == UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")) SAVED else CUSTOM,
            probability = item.probability
        )
        // The snackbar is sent 600 ms after the save call returns.
        delay(600)
        uiState.send(ShowItemAddedSnackbar)
    }

    /**
     * Returns null while no page is selected (currentIndex -1), outside Success, or on the
     * NoMatchesUi page, where the cast fails.
     */
    private fun getCurrentItem(): IdentifyObjectUi? {
        val recognizeState = uiState.state.value.recognitionState
        return when (recognizeState) {
            is RecognitionState.Success -> recognizeState.results.getOrNull(currentIndex) as? IdentifyObjectUi
            else -> null
        }
    }

    private fun closeScreen() {
        // The first back or close only hides the multiple-results tips; the next one closes the
        // scope, deletes capture files and closes the screen.
        if (uiState.state.value.showMultipleResultsTips) {
            uiState.update { copy(showMultipleResultsTips = false) }
        } else {
            identificationScope.close()
            clearCaptureImageFilesDirsUseCase.invoke()
            sendEvent(CloseScreen)
        }
    }

    fun onAction(action: UserEvent) {
        when (action) {
            is CurrentResultPageChanged -> {
                // Analytics fire only when the index really changes, while the scroll flag is
                // refreshed on every call.
                val checkEvent = currentIndex != action.pageIndex
                currentIndex = action.pageIndex
                // A page that never reported its scroll state counts as scrolled to top.
                uiState.update { copy(isContentScrolledToTop = checkedStates.getOrNull(action.pageIndex) ?: true) }
                if (checkEvent) {
                    val item = getCurrentItem()
                    if (item != null) {
                        // Position is 1-based: pageIndex 0 is reported as 1.
                        trackerObjectInfoAnalyticEvents.trackPageChanged(
                            position = action.pageIndex + 1,
                            probability = item.probability,
                            source = when (item.mlId) {
                                MlId.PLANT_ID -> CarouselSource.PLANT_ID
                                MlId.AIBY -> CarouselSource.AIBY
                                null -> null
                            }
                        )
                    }
                }
            }

            is CurrentResultPageScrolledToTopStateChanged -> {
                // grow the list so that a page not seen before can be stored
                while (checkedStates.size <= action.pageIndex) checkedStates.add(true)
                // Unseen slots are filled with true; with size 2 and pageIndex 4, indices 2..4 are
                // added before index 4 is set.
                checkedStates[action.pageIndex] = action.isScrolledToTop
                // The shown flag follows currentIndex, not the page that reported, so scrolling a
                // neighbouring page leaves it unchanged.
                uiState.update { copy(isContentScrolledToTop = checkedStates.getOrNull(currentIndex) ?: true) }
            }

            is BuySubscriptionResultReceived ->
                if (action.result.subscription.isPaid() && action.result.isPurchased) {
                    // Without a preset collection a successful purchase opens collection selection
                    // instead of saving.
                    args.collectionLocalIdToAdd?.let { viewModelScope.launch { saveItemToCollection(it) } }
                        ?: sendEvent(OpenCollectionSelect)
                }

            is CollectionForAddItemSelected -> viewModelScope.launch { saveItemToCollection(action.result.collectionId) }

            RetakeClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE,
            )

            SearchFromNoMatchesClicked -> {
                trackerCaptureIdentifyAnalyticEvents.trackSearch()
                sendEvent(OpenSearch(args.collectionLocalIdToAdd))
            }

            RetakeFromNoMatchesClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE_NO_MATCHES,
            )

            RetakeFromErrorClicked -> navigateToRetake(
                source = IdentificationSource.RETAKE_CAMERA_ERROR,
            )

            MultipleResultTipsDismiss -> uiState.update { copy(showMultipleResultsTips = false) }
            SystemBackClicked, CloseButtonClicked -> closeScreen()

            AddToCollectionClicked -> {
                viewModelScope.launch {
                    val item = getCurrentItem() ?: return@launch
                    // When no object info comes back, only a log line is written and nothing is
                    // added or tracked.
                    val shortObjectInfo = shortObjectInfoRepository.getObjectInfo(item.serverObjectId, true)
                    if (shortObjectInfo != null) {
                        trackerObjectInfoAnalyticEvents.trackView()
                        addToCollection()
                    } else {
                        AppLog.log("No cached object info for ${item.serverObjectId}")
                    }
                }
            }

            is LongWaitingDialogDismissed -> {
                uiState.update { copy(showLongRequestAlertMessage = false) }
                if (action.continueWaiting.not()) {
                    // This goes through closeScreen, so when tips are visible declining to wait
                    // only hides the tips.
                    closeScreen()
                }
            }

            OtherErrorDialogDismissed -> {
                uiState.update { copy(recognitionState = RecognitionState.Idle) }
                navigateToRetake(IdentificationSource.RETAKE_CAMERA_ERROR)
            }
        }
    }

    fun IdentificationResultViewModel.sendEvent(event: ResultAction) = uiState.sendEvent(this, event)

    private fun navigateToRetake(source: IdentificationSource) {
        // Every retake path deletes the capture files before opening the new capture.
        clearCaptureImageFilesDirsUseCase.invoke()
        sendEvent(OpenNewCapture(source, args.collectionLocalIdToAdd))
    }
}
