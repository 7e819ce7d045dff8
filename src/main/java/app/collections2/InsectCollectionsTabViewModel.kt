/*
 * Drives the collections tab by copying the repository's collection stream into state and turning
 * each action into a state change, an analytics call or a one-off navigation event. Adding a
 * collection first awaits syncSightings: true shows the name dialog and false sends OpenSubs.
 * Dismissing the dialog with a name creates a collection under a fresh random UUID, then opens it
 * after a short delay. State and events both go through the MVI delegate created here.
 */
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
     * The initial state holds one SavedPreviews entry with count 0, which is shown until the
     * repository stream emits its first value.
     */
    val uiState = createMviDelegate<InsectCollectionsTabStateUi, CollectionsTabEvent>(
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
            // Collects for the view model's lifetime, and each emission replaces the whole list
            // after mapping through toSections.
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
                    // A true result opens the name dialog, and false routes to subscriptions with
                    // the default ADD_COLLECTION_LIMIT source.
                    if (collectionsLimitsInteractor.syncSightings()) {
                        trackerCollectionsAnalyticEvents.trackNewCollectionCreate()
                        uiState.state.update {
                            it.copy(showAddCollectionDialog = true)
                        }
                    } else {
                        uiState.send(
                            CollectionsTabEvent.OpenSubs()
                        )
                    }
                }
            }

            is CollectionItemClicked -> {
                // Saved previews are tracked as Saved and user previews as Custom, before
                // navigating.
                trackerCollectionsAnalyticEvents.trackOpenCollection(
                    when (action.item) {
                        is PreviewSource.SavedPreviews -> CollectionAnalytics.CollectionSource.Saved
                        is PreviewSource.UserPreviews -> CollectionAnalytics.CollectionSource.Custom
                    }
                )
                // Sends through sendEvent inside the delegate's scope, whereas the other branches
                // call send directly.
                with(uiState) {
                    sendEvent(
                        CollectionsTabEvent.OpenCollection(
                            collectionLocalId = action.item.id,
                        )
                    )
                }
            }

            is AddCollectionDialogDismissed -> {
                // The dialog is hidden first, whether or not a name came back.
                uiState.state.update {
                    it.copy(showAddCollectionDialog = false)
                }

                val newName = action.newName
                if (newName != null) {
                    trackerCollectionsAnalyticEvents.trackNewCollectionCreated()
                    viewModelScope.launch {
                        // The id is generated here and passed in, but navigation uses the localId
                        // of the collection that is returned.
                        val newCollectionLocalId = UUID.randomUUID()
                        val newCollection = insectCollectionsRepository.createCollection(
                            name = newName,
                            localId = newCollectionLocalId
                        )
                        // Navigation waits 400 ms after createCollection has returned.
                        delay(400)
                        uiState.send(
                            CollectionsTabEvent.OpenCollection(
                                collectionLocalId = newCollection.localId,
                            )
                        )
                    }
                }
            }

            is SaveInitialFirstVisibleItemValues -> {
                // Index and offset are written in one update, so a reader never sees one without
                // the other.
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
