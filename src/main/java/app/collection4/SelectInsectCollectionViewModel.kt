/*
 * Drives a sheet for choosing a target collection, either to add items to it or to move them out
 * of the collection given in the constructor arguments. UI events arrive through onAction. It
 * either updates the MVI state, which holds the collection sections and the new-collection dialog
 * flag, or sends NavAction events: Close, CloseWithResult or OpenSubs with a limit source. From
 * init onward, the repository's collections flow keeps the section list current. The item count
 * and the ids of collections created here live in SavedStateHandle, and addItemToCollection reads
 * both when it reports the result.
 */
package app.collection4

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.SelectCollectionMovingArgs
import app.collection3.CollectionAnalytics
import app.collections.CollectionSelectMode
import app.insect.collections.CollectionsRepository
import app.mapper2.toSections
import app.mvi.createMviDelegate
import app.purchase.SubsSource
import app.repository.SightingRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.util.UUID

class SelectInsectCollectionViewModel(
    private val currentCollection: SelectCollectionMovingArgs?,
    savedState: SavedStateHandle,
    private val insectCollectionsRepository: CollectionsRepository,
    private val collectionsLimitsInteractor: SightingRepository,
    private val trackerCollectionsAnalyticEvents: CollectionAnalytics
) : ViewModel() {

    /**
     * The mode is fixed at construction: non-null moving args give MOVE_TO_COLLECTION, and null
     * gives ADD_TO_COLLECTION.
     */
    val state = createMviDelegate<SelectInsectsCollectionStateUi, NavAction>(
        SelectInsectsCollectionStateUi(
            mode = if (currentCollection != null) CollectionSelectMode.MOVE_TO_COLLECTION else CollectionSelectMode.ADD_TO_COLLECTION
        )
    )

    /**
     * Stays 1 until an ItemsCountChanged action arrives; it is passed to loadSightings as the
     * number of items to place.
     */
    private val itemsCount = savedState.getMutableStateFlow(key = "ItemsCount", initialValue = 1)
    /**
     * Ids of collections created in this sheet, so CloseWithResult can report isNew; kept in saved
     * state, which is why the container is Parcelable.
     */
    private val newCreatedCollections = savedState.getMutableStateFlow<NewCreatedCollectionsIdsContainer>(
        key = "NewCreatedCollections",
        initialValue = NewCreatedCollectionsIdsContainer()
    )

    init {
        viewModelScope.launch {
            // collectLatest runs in viewModelScope, so every repository emission rebuilds the
            // sections until the ViewModel is cleared.
            insectCollectionsRepository.collections()
                .map { collections ->
                    // The collection the items are moved from is not offered as a target
                    collections.filterNot { it.localId == currentCollection?.currentCollectionLocalId }
                }
                .collectLatest { collections ->
                    state.state.update { it.copy(collections = collections.toSections()) }
                }
        }
    }

    fun onAction(action: SelectAction) {
        when (action) {
            SelectAction.CloseClicked -> {
                with(state) { sendEvent(NavAction.Close) }
            }

            SelectAction.AddCollectionClicked -> {
                viewModelScope.launch {
                    // A true result opens the name dialog; false sends OpenSubs with the
                    // add-collection limit source instead.
                    if (collectionsLimitsInteractor.syncSightings()) {
                        trackerCollectionsAnalyticEvents.trackNewCollectionCreate()
                        state.state.update { it.copy(showAddNewCollectionDialog = true) }
                    } else {
                        state.send(NavAction.OpenSubs(SubsSource.ADD_COLLECTION_LIMIT))
                    }
                }
            }

            is SelectAction.NewCollectionNameSubmitted -> {
                // The dialog is hidden first, so even a null name closes it before the early
                // return below.
                state.state.update { it.copy(showAddNewCollectionDialog = false) }
                val collectionName = action.newName ?: return
                trackerCollectionsAnalyticEvents.trackNewCollectionCreated()
                viewModelScope.launch {
                    val newCreatedCollection = insectCollectionsRepository.createCollection(collectionName)
                    newCreatedCollections.update {
                        // Copies the set before adding, so the container the flow already holds is
                        // not mutated and the new value differs from it.
                        it.copy(localIds = HashSet(it.localIds).apply { add(newCreatedCollection.localId) })
                    }
                    // Must follow the update above: isNew is decided by looking the id up in
                    // newCreatedCollections.
                    addItemToCollection(newCreatedCollection.localId)
                }
            }

            is SelectAction.CollectionItemClicked -> {
                viewModelScope.launch {
                    // The clicked section item's id is used as the target collection's local id.
                    addItemToCollection(action.item.id)
                }
            }

            is SelectAction.ItemsCountChanged -> {
                itemsCount.value = action.itemsCount
            }

            SelectAction.SheetShown -> {
                // Only in add mode, when no source collection was passed, is the view tracked.
                if (currentCollection == null) {
                    trackerCollectionsAnalyticEvents.trackViewUserCollections()
                }
            }
        }
    }

    private suspend fun addItemToCollection(collectionLocalId: UUID) {
        // Takes the target id, the source id (null when adding), and the current item count; true
        // closes the sheet with the result, false sends OpenSubs with the item limit source.
        if (collectionsLimitsInteractor.loadSightings(
                collectionLocalId,
                currentCollection?.currentCollectionLocalId,
                itemsCount.value
            )
        ) {
            state.send(
                NavAction.CloseWithResult(
                    collectionLocalId = collectionLocalId,
                    isNew = collectionLocalId in newCreatedCollections.value.localIds
                )
            )
        } else {
            state.send(NavAction.OpenSubs(SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT))
        }
    }

    /**
     * Parcelable so SavedStateHandle can store it; it defaults to an empty set.
     */
    @Parcelize
    data class NewCreatedCollectionsIdsContainer(
        val localIds: Set<UUID> = hashSetOf()
    ) : Parcelable
}
