/*
 * Runs one collection's screen. In init, the repository's collection flow is combined with two
 * local selection flows, and each result goes to a CollectionStateCombiner. onAction turns each UI
 * action into dialog flags in the store state, one-off screen events, analytics calls or
 * repository writes. Deleting or moving items uses delayed repository work, and the returned work
 * id travels in the snackbar event so the matching undo action can revert it. Adding an insect is
 * gated by canAddItem; when that is false, the subscription screen opens instead.
 */
package app.collection.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection3.CollectionAnalytics
import app.collections.model.Group
import app.collections.navigation.InsectsCollectionArgs
import app.insect.collections.CollectionsRepositoryImpl
import app.mvi.createMviDelegate
import app.repository.SightingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * One collection's screen: its items, selecting and moving them, deleting one with undo, renaming
 * and deleting the collection, and adding insects to it (within the free-plan limits).
 */
class InsectsCollectionViewModel(
    private val args: InsectsCollectionArgs,
    internal val collectionsRepository: CollectionsRepositoryImpl,
    private val collectionsLimitsInteractor: SightingRepository,
    private val trackerCollectionsAnalyticEvents: CollectionAnalytics,
) : ViewModel() {

    /**
     * Holds the screen state, which the dialog handlers change with store.state.update, and
     * carries the one-off screen actions.
     */
    val store = createMviDelegate<InsectsCollectionStateUi, CollectionScreenAction>(InsectsCollectionStateUi())

    /**
     * Kept outside the store state so both flows can feed the combine in init; any change re-emits
     * the current collection with the new selection.
     */
    private val selectionMode = MutableStateFlow(false)
    private val selectedIds = MutableStateFlow<Set<UUID>>(emptySet())

    /** The collection as last loaded; its row id is needed to rename it. */
    private var group: Group? = null

    /**
     * Built with this view model and fed every collection and selection combination from init.
     */
    private val combiner = CollectionStateCombiner(this)

    init {
        // combine emits only after all three inputs have a value, and filterNotNull holds back a
        // missing collection, so nothing reaches the combiner until the collection exists.
        viewModelScope.launch {
            combine(
                collectionsRepository.observeCollection(args.collectionLocalId).filterNotNull(),
                selectionMode,
                selectedIds,
            ) { collection, isSelecting, ids -> Triple(collection.withoutDeletedItems(), isSelecting, ids) }
                .collect { (collection, isSelecting, ids) ->
                    group = collection
                    // group is updated before combining, so a later rename uses the latest row id.
                    combiner.combine(collection, isSelecting, ids)
                }
        }
    }

    /**
     * Runs on the caller's thread; handlers that suspend or write to the repository launch in
     * viewModelScope, so their effects land after onAction returns.
     */
    fun onAction(action: InsectsCollectionActionUi) {
        when (action) {
            // Passing false twice means no sheet counts as open, so in selection mode back leaves
            // selection, otherwise it closes.
            InsectsCollectionActionUi.BackClick -> onBackPressed(false, false)

            InsectsCollectionActionUi.MenuClick -> send(CollectionScreenAction.OpenCollectionOptionsMenu)

            InsectsCollectionActionUi.BannerClick -> send(CollectionScreenAction.OpenSubs())

            InsectsCollectionActionUi.SelectItemsClick -> {
                send(CollectionScreenAction.CloseCollectionOptionsMenu)
                // Clearing before turning the mode on makes every selection start empty.
                selectedIds.value = emptySet()
                selectionMode.value = true
            }

            InsectsCollectionActionUi.EditNameClick -> {
                send(CollectionScreenAction.CloseCollectionOptionsMenu)
                trackerCollectionsAnalyticEvents.trackEditCollection(CollectionAnalytics.EditOption.Rename)
                store.state.update { it.copy(showEditCollectionName = true) }
            }

            InsectsCollectionActionUi.DeleteCollectionClick -> {
                send(CollectionScreenAction.CloseCollectionOptionsMenu)
                trackerCollectionsAnalyticEvents.trackEditCollection(CollectionAnalytics.EditOption.Delete)
                store.state.update { it.copy(showDeleteCollectionWarning = true) }
            }

            InsectsCollectionActionUi.AddItemClick -> send(CollectionScreenAction.OpenAddItemToCollectionOptionsMenu)

            // canAddItem suspends, so the check and the navigation run in a coroutine.
            InsectsCollectionActionUi.AddByCameraClick -> viewModelScope.launch {
                if (canAddItem()) {
                    trackerCollectionsAnalyticEvents.trackAddInsect(CollectionAnalytics.AddInsectSource.Camera)
                    store.send(CollectionScreenAction.OpenIdentification(collectionLocalId = args.collectionLocalId))
                } else {
                    store.send(CollectionScreenAction.OpenSubs())
                }
            }

            InsectsCollectionActionUi.AddBySearchClick -> viewModelScope.launch {
                if (canAddItem()) {
                    trackerCollectionsAnalyticEvents.trackAddInsect(CollectionAnalytics.AddInsectSource.Search)
                    store.send(CollectionScreenAction.OpenSearch(collectionLocalId = args.collectionLocalId))
                } else {
                    store.send(CollectionScreenAction.OpenSubs())
                }
            }

            InsectsCollectionActionUi.DismissNameEditor ->
                store.state.update { it.copy(showEditCollectionName = false) }

            is InsectsCollectionActionUi.NameChanged -> {
                store.state.update { it.copy(showEditCollectionName = false) }
                // If nothing has loaded yet or the collection is the saved one (a GroupHeader),
                // the new name is dropped; the dialog is already hidden.
                val collection = group as? Group.GroupItem ?: return
                viewModelScope.launch {
                    collectionsRepository.editCollectionName(collection.id, action.newName)
                }
            }

            InsectsCollectionActionUi.DismissDeleteConfirmation ->
                store.state.update { it.copy(showDeleteCollectionWarning = false) }

            InsectsCollectionActionUi.ConfirmDelete -> {
                store.state.update { it.copy(showDeleteCollectionWarning = false) }
                viewModelScope.launch {
                    // The close event is sent only after the delete has returned.
                    collectionsRepository.deleteCollection(args.collectionLocalId)
                    store.send(CollectionScreenAction.CloseScreenOrBottomSheet)
                }
            }

            is InsectsCollectionActionUi.OpenItem -> {
                // While selecting, a tap selects instead of opening.
                if (selectionMode.value) {
                    toggle(action.item.id)
                } else {
                    send(CollectionScreenAction.OpenObjectInfo(action.item.id, action.item.serverObjectId))
                }
            }

            is InsectsCollectionActionUi.ToggleSelection -> toggle(action.item.id)

            is InsectsCollectionActionUi.DeleteItem -> viewModelScope.launch {
                // The work id and item id go to the snackbar so RestoreItemInCollection can undo
                // this delete.
                val workId = collectionsRepository.deleteItemFromCollectionWithDelay(action.item.id)
                store.send(CollectionScreenAction.ShowItemInCollectionDeletedSnackbar(action.item.id, workId))
            }

            InsectsCollectionActionUi.CloseClick -> exitSelection()

            InsectsCollectionActionUi.ConfirmClick -> {
                // With nothing selected the tap does nothing.
                if (selectedIds.value.isNotEmpty()) {
                    trackerCollectionsAnalyticEvents.trackEditCollection(CollectionAnalytics.EditOption.Move)
                    send(CollectionScreenAction.OpenCollectionSelectForMoveItems)
                }
            }

            is InsectsCollectionActionUi.CollectionForMoveSelected -> {
                // The ids are read before the coroutine starts, because exitSelection clears
                // selectedIds; the same set goes into the snackbar for RevertItemsMove.
                val itemIds = selectedIds.value
                if (itemIds.isEmpty()) return
                viewModelScope.launch {
                    val workId = collectionsRepository.moveItemsToAnotherCollectionWithDelay(
                        args.collectionLocalId,
                        action.result.collectionLocalId,
                        itemIds,
                    )
                    exitSelection()
                    store.send(
                        CollectionScreenAction.ShowItemsMovedToAnotherCollectionSnackbar(
                            newCollectionLocalId = action.result.collectionLocalId,
                            isNewCreatedCollection = action.result.isNew,
                            itemsLocalIds = itemIds,
                            workId = workId,
                        )
                    )
                }
            }

            is InsectsCollectionActionUi.RestoreItemInCollection -> viewModelScope.launch {
                collectionsRepository.undoDeleteItemFromCollection(action.workId, action.itemInCollectionLocalId)
            }

            is InsectsCollectionActionUi.RevertItemsMove -> viewModelScope.launch {
                // The undo passes the ids in reverse order, from the new collection back to this
                // one.
                collectionsRepository.undoMoveItemsToAnotherCollection(
                    action.workId,
                    action.newCollectionLocalId,
                    args.collectionLocalId,
                    action.itemsLocalIds,
                )
            }

            is InsectsCollectionActionUi.BuySubscriptionResult -> {
                // After a purchase the add that hit the limit can be picked again.
                if (action.result.isSubscriptionPurchased) {
                    send(CollectionScreenAction.OpenAddItemToCollectionOptionsMenu)
                }
            }
        }
    }

    /**
     * System back: leaves selection mode first, else hides the open sheet or closes the screen.
     */
    fun onBackPressed(isOptionsMenuVisible: Boolean, isSelectCollectionVisible: Boolean) {
        // An open options menu or collection picker is closed first, even in selection mode.
        if (selectionMode.value && !isOptionsMenuVisible && !isSelectCollectionVisible) {
            exitSelection()
        } else {
            send(CollectionScreenAction.CloseScreenOrBottomSheet)
        }
    }

    /**
     * Passes this collection's id, null and 1 to loadSightings and returns its answer; false leads
     * the callers to the subscription screen.
     */
    private suspend fun canAddItem(): Boolean =
        collectionsLimitsInteractor.loadSightings(args.collectionLocalId, null, 1)

    private fun toggle(itemId: UUID) {
        // For example, with {a} selected, toggling a gives {} and toggling b gives {a, b}.
        selectedIds.update { if (itemId in it) it - itemId else it + itemId }
    }

    private fun exitSelection() {
        selectionMode.value = false
        selectedIds.value = emptySet()
    }

    private fun send(event: CollectionScreenAction) {
        // sendEvent is called with the store as receiver.
        with(store) { sendEvent(event) }
    }

    /** Items flagged deleted wait for their sync (and a possible undo); the list leaves them out. */
    private fun Group.withoutDeletedItems(): Group = when (this) {
        is Group.GroupHeader -> copy(items = items.filterNot { it.isDeleted })
        is Group.GroupItem -> copy(items = items.filterNot { it.isDeleted })
    }
}
