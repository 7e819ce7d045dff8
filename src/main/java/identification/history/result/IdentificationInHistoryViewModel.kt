/*
 * Loads a stored recognition record by its tracking id and turns its result ids into a pager of
 * identification results, exposing them through an MVI state holder and one-off events. The load
 * in init fills the state and a per-page "scrolled to top" list. onAction then uses the selected
 * page index and that list for the toolbar state, and emits close, capture and collection-picker
 * events. Adding to a collection needs a finished load, a picked collection and the selected
 * page's object.
 */
package identification.history.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.mvi.createMviDelegate
import app.navargs.IdentificationInHistoryArgs
import app.objectinfo.ShortObjectInfoRepository
import collections.AddItemToCollectionUseCase
import app.recognition.model.RecognitionHistoryRecord
import analytics.CarouselAnalytics
import identification.result.IdentificationUi.IdentifyObjectUi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import recognition.history.RecognitionHistoryRepository

class IdentificationInHistoryViewModel(
    args: IdentificationInHistoryArgs,
    recognitionHistoryRepository: RecognitionHistoryRepository,
    shortObjectInfoRepository: ShortObjectInfoRepository,
    addItemToCollectionUseCase: AddItemToCollectionUseCase,
    trackerObjectInfoAnalyticEvents: CarouselAnalytics
) : ViewModel() {
    private val args = args
    private val recognitionHistoryRepository = recognitionHistoryRepository
    private val shortObjectInfoRepository = shortObjectInfoRepository
    private val addItemToCollectionUseCase = addItemToCollectionUseCase
    private val trackerObjectInfoAnalyticEvents = trackerObjectInfoAnalyticEvents

    /**
     * One flag per result page, aligned with Content results by index; it stays empty until the
     * load produces Content.
     */
    private var checkedStates = ArrayList<Boolean>(0)

    /**
     * Index of the page the pager reports as current; it indexes both checkedStates and the
     * Content results.
     */
    private var selectedIndex = 0

    val uiStateHolder = createMviDelegate<IdentificationInHistoryStateUi, HistoryAction>(
        initialState = IdentificationInHistoryStateUi(
            historyState = LoadState.Loading
        ),
    )

    init {
        viewModelScope.launch {
            val record = recognitionHistoryRepository.getRecognitionRecordByTrackingId(args.trackingId)
            val result = buildResults(record)
            uiStateHolder.state.update { it.copy(historyState = result) }
            // Every page starts as scrolled to top, so 3 results give [true, true, true]; Error or
            // other states leave the list empty.
            if (result is LoadState.Content) checkedStates =
                ArrayList(List(result.results.size) { true })
        }
    }

    fun onAction(action: UiEvent) {
        when (action) {
            UiEvent.SystemBackClicked,
            UiEvent.CloseBtnClicked -> emitEvent(
                event = HistoryAction.CloseScreen
            )

            is UiEvent.CurrentResultPageChanged -> {
                // After the index changes, the toolbar flag is re-read for the new page; an index
                // with no flag falls back to true.
                selectedIndex = action.pageIndex
                uiStateHolder.state.update {
                    it.copy(
                        isContentScrolledToTop = checkedStates.getOrNull(selectedIndex) ?: true
                    )
                }
            }

            is UiEvent.CurrentResultPageScrolledToTopStateChanged -> {
                // Pages other than the selected one only store their flag; the state shown still
                // reflects the selected page.
                checkedStates[action.pageIndex] = action.isScrolledToTop
                uiStateHolder.state.update {
                    it.copy(
                        isContentScrolledToTop = checkedStates.getOrNull(selectedIndex) ?: true
                    )
                }
            }

            UiEvent.AddToCollectionClicked -> {
                viewModelScope.launch {
                    val selectedObject: IdentifyObjectUi? = getSelectedItem()
                    // Nothing happens unless the load finished with Content and the selected
                    // element is an IdentifyObjectUi.
                    selectedObject ?: return@launch
                    val shortObjectInfo =
                        shortObjectInfoRepository.getCachedShortObjectInfo(
                            serverObjectId = selectedObject.serverObjectId,
                            includeExpired = true
                        )
                    // The picker opens only when short info for the object is cached, expired
                    // entries included; otherwise the attempt is only logged.
                    if (shortObjectInfo != null) {
                        trackerObjectInfoAnalyticEvents.sendAddToCollection()
                        emitEvent(HistoryAction.OpenCollectionSelectForAddItem)
                    } else {
                        AppLog.log("No cached object info for ${selectedObject.serverObjectId}")
                    }
                }
            }

            is UiEvent.CollectionForAddItemSelected -> {
                viewModelScope.launch {
                    saveToCollection(action.result.collectionLocalId)
                }
            }

            is UiEvent.BuySubscriptionResultReceived -> {
                // The picker reopens only when the purchase succeeded and reports the item as
                // purchased.
                if (action.result.purchase.isSuccessful() && action.result.isPurchased) {
                    emitEvent(HistoryAction.OpenCollectionSelectForAddItem)
                }
            }

            UiEvent.RetakeClicked -> {
                emitEvent(
                    HistoryAction.OpenNewCapture()
                )
            }

            UiEvent.ErrorDialogDismissed -> {
                // The state is set to Idle before closing, so the error is no longer held in
                // state.
                uiStateHolder.state.update { it.copy(historyState = LoadState.Idle) }
                emitEvent(
                    HistoryAction.CloseScreen
                )
            }
        }
    }

    private suspend fun buildResults(
        record: RecognitionHistoryRecord?
    ): LoadState {
        // A missing record and a record without result ids both become Error, so Content always
        // has at least one result.
        record ?: return LoadState.Error(IllegalStateException("Recognition history record is null"))

        val recordResults: List<String> = record.recognitionResultsIds

        if (recordResults.isEmpty()) {
            return LoadState.Error(IllegalStateException("Recognition history record results is empty"))
        }

        // The fetched info is discarded; a failure of this lookup turns the whole screen into
        // Error.
        val shortInfo: Result<Unit> = shortObjectInfoRepository.getShortObjectInfo(
            serverObjectIds = recordResults
        ).map { }

        shortInfo.exceptionOrNull()?.let { error ->
            return LoadState.Error(error)
        }

        val probabilities: List<Double?> =
            record.recognitionResultsProbability.map { it.toDouble() }

        // Probabilities are matched by position, so 3 ids with 2 probabilities give the third
        // result a null probability.
        val ids = recordResults.mapIndexed { index, resultId ->
            IdentifyObjectUi(
                trackingId = args.trackingId,
                serverObjectId = resultId,
                collectionLocalIdToAdd = null,
                probability = probabilities.getOrNull(index),
                userImage = record.userImage,
                fromHistory = true,
                mlId = null
            )
        }

        return LoadState.Content(results = ArrayList(ids))
    }

    private suspend fun saveToCollection(
        collectionId: UUID
    ) {
        // Returns without saving when no selected object can be read from the current state.
        val selectedObject: IdentifyObjectUi =
            getSelectedItem() ?: return

        addItemToCollectionUseCase(
            collectionId,
            selectedObject.serverObjectId,
            selectedObject.userImage,
            args.trackingId
        )

        // Id of the built-in "Saved" collection
        val target =
            if (collectionId == UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")) CarouselAnalytics.CollectionTarget.ONGOING
            else CarouselAnalytics.CollectionTarget.WISHLIST

        // The analytics target is ONGOING only for the collection id compared above; any other id
        // is reported as WISHLIST.
        trackerObjectInfoAnalyticEvents.sendAddToCollectionDone(
            type = target,
            confidence = selectedObject.probability
        )

        // The snackbar is sent 600 ms after the add call and analytics event have finished.
        delay(600)
        uiStateHolder.send(
            HistoryAction.ShowItemAddedToCollectionSnackbar
        )
    }

    private fun getSelectedItem(): IdentifyObjectUi? {
        val historyState = uiStateHolder.state.value.historyState
        if (historyState !is LoadState.Content) return null
        // Reads from the state's results, not from a copy, so it reflects whatever Content is
        // current.
        val selectedObject = historyState.results[selectedIndex]
        return selectedObject as? IdentifyObjectUi
    }

    /**
     * Runs sendEvent inside uiStateHolder's scope so the event goes through the MVI delegate.
     */
    private fun ViewModel.emitEvent(event: HistoryAction) {
        with(uiStateHolder) { this@emitEvent.sendEvent(event) }
    }
}
