package app.collections2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection3.CollectionAnalytics
import app.collections2.CollectionsTabAction.AddCollectionBtnClicked
import app.collections2.CollectionsTabAction.AddCollectionDialogDismissed
import app.collections2.CollectionsTabAction.CollectionItemClicked
import app.collections2.CollectionsTabAction.SaveInitialFirstVisibleItemValues
import app.insect.collections.CollectionsRepository
import app.mapper2.toSections
import app.mvi.createMviDelegate
import app.preview.model.PreviewSource
import app.repository.SightingRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

class InsectCollectionsTabViewModel(
    private val insectCollectionsRepository: CollectionsRepository,
    private val collectionsLimitsInteractor: SightingRepository,
    private val trackerCollectionsAnalyticEvents: CollectionAnalytics,
) : ViewModel() {

    /**
     * Starts with one empty saved entry so the list is not blank before the repository's first
     * emission replaces it.
     */
    private val uiState = createMviDelegate(
        InsectCollectionsTabStateUi(
            collections = listOf(
                PreviewSource.SavedPreviews(
                    count = 0
                )
            )
        )
    )

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list; collection runs for the life of
            // viewModelScope.
            insectCollectionsRepository.collections().collect { collections ->
                uiState.state.update {
                    it.copy(collections = collections.toSections())
                }
            }
        }
    }

    fun onAction(action: CollectionsTabAction) {
        when (action) {
            AddCollectionBtnClicked -> {
                viewModelScope.launch {
                    // On false the dialog stays hidden, no click is tracked and OpenSubs is
                    // emitted instead.
                    if (collectionsLimitsInteractor.syncSightings()) {
                        trackerCollectionsAnalyticEvents.trackAddCollectionClicked()
                        uiState.state.update {
                            it.copy(showAddCollectionDialog = true)
                        }
                    } else {
                        uiState.emitEvent(
                            CollectionsTabEvent.OpenSubs()
                        )
                    }
                }
            }

            is CollectionItemClicked -> {
                // This when must stay exhaustive over PreviewSource, so any new subtype needs an
                // analytics source here.
                trackerCollectionsAnalyticEvents.trackCollectionOpened(
                    when (action.item) {
                        is PreviewSource.SavedPreviews -> CollectionAnalytics.CollectionSource.SAVED
                        is PreviewSource.UserPreviews -> CollectionAnalytics.CollectionSource.USER
                    }
                )
                uiState.sendEvent(
                    this,
                    CollectionsTabEvent.OpenCollection(
                        collectionLocalId = action.item.localId,
                    )
                )
            }

            is AddCollectionDialogDismissed -> {
                // The dialog is hidden on every dismissal, with or without a name.
                uiState.state.update {
                    it.copy(showAddCollectionDialog = false)
                }

                val newName = action.newName
                if (newName != null) {
                    // Tracked before the repository call, so it is counted even if creation then
                    // fails.
                    trackerCollectionsAnalyticEvents.trackCollectionCreated()
                    viewModelScope.launch {
                        val newCollectionLocalId = UUID.randomUUID()
                        val newCollection = insectCollectionsRepository.createCollection(
                            name = newName,
                            localId = newCollectionLocalId
                        )
                        delay(400)
                        // Opens the collection by the id the repository returned, not by the
                        // generated one.
                        uiState.emitEvent(
                            CollectionsTabEvent.OpenCollection(
                                collectionLocalId = newCollection.localId,
                            )
                        )
                    }
                }
            }

            is SaveInitialFirstVisibleItemValues -> {
                uiState.state.update {
                    it.copy(
                        initialFirstVisibleItemIndex = action.firstVisibleItemIndex,
                        initialFirstVisibleItemScrollOffset = action.firstVisibleItemScrollOffset,
                    )
                }
            }
        }
    }

}
