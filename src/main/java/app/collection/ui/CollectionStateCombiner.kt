/*
 * Builds the collection screen's UI state from a group, the selection-mode flag and the selected
 * ids, and writes it into the view model's store. The group becomes either a saved preview or a
 * summary, menu flags follow from its kind and item count, and items become insect rows sorted
 * newest first. An empty item list becomes one Empty placeholder row.
 */
package app.collection.ui

import app.collections.model.Group
import app.insect.ImageSource
import app.ui.util.toNameInfo
import app.mapper2.toLabels
import app.mapper2.toSummary
import app.preview.model.PreviewSource
import java.util.UUID
import kotlinx.coroutines.flow.updateAndGet
import kotlin.collections.emptyList

internal class CollectionStateCombiner(private val vm: InsectsCollectionViewModel) {

    suspend fun combine(
        group: Group,
        selectionMode: Boolean,
        ids: Set<UUID>
    ): InsectsCollectionStateUi {

        val items = group.items

        // updateAndGet retries its lambda if the state changes concurrently, so the block may run
        // more than once and must only compute a copy; the stored new state is returned.
        return vm.store.state.updateAndGet { current ->

            val collection = when (group) {

                is Group.GroupHeader -> {
                    val mapped = group.items.let { list ->
                        list to toLabels(list)
                    }
                    // A header group becomes saved previews carrying its labels and its item
                    // count.
                    PreviewSource.SavedPreviews(
                        group.localId,
                        mapped.second,
                        mapped.first.size
                    )
                }

                is Group.GroupItem ->
                    group.toSummary()
            }

            // The first and third flags both come from the group being a GroupItem; the second is
            // set only when the group has items.
            val options = CollectionOptionsMenu(
                group is Group.GroupItem,
                items.isNotEmpty(),
                group is Group.GroupItem
            )

            // Set only when selection mode is on and at least one id is selected; selection mode
            // with an empty set gives false.
            val nextStep = selectionMode &&
                    ids.isNotEmpty()

            val mappedItems = items
                .sortedWith(CollectionItemComparator())
                .map { entry ->

                    val names = entry.itemInfo?.let {
                        it.toNameInfo()
                    }

                    // The user's own image wins over the item info image; a null or empty url
                    // gives NoImage.
                    val url =
                        entry.userImage ?: entry.itemInfo?.image

                    CollectionItem.Insect(
                        id = entry.localId,
                        serverObjectId = entry.serverObjectId,
                        image = if (!url.isNullOrEmpty())
                            ImageSource.ComplexRemote(url)
                        else ImageSource.NoImage,
                        title = names?.nameUi ?: "",
                        caption = names?.scientificNameUi,
                        captionDetail = names?.commonNamesUi?.takeIf { it.isNotEmpty() }?.joinToString(", "),
                        isSelectionMode = selectionMode,
                        isSelected =
                            ids.contains(entry.localId)
                    )
                }

            // The selected count covers only ids found in this group's items: with ids {a, b} and
            // only a among the items, it is 1.
            current.copy(
                optionsMenu = options,
                isSelectionMode = selectionMode,
                isSelectionNextStepAvailable = nextStep,
                selectedItemsCount = items.count { it.localId in ids },
                collection = collection,
                items =
                    if (mappedItems.isEmpty())
                        listOf(CollectionItem.Empty)
                    else mappedItems
            )
        }
    }
}
