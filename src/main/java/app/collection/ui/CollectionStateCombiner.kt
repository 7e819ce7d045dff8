package app.collection.ui

import model.Group
import app.insect.ImageSource
import insectmapper.toNamesUi
import app.mapper2.ResultMapper
import app.preview.model.PreviewSource
import java.util.UUID
import kotlinx.coroutines.flow.updateAndGet
import kotlin.collections.emptyList

internal class CollectionStateCombiner(private val vm: InsectsCollectionViewModel) {

    suspend fun combine(
        group: Group,
        selectionMode: Boolean,
        ids: Set<UUID>
    ): CollectionStateUi {

        val items = group.items()

        // updateAndGet may rerun this lambda on contention, so it must stay free of side effects.
        return vm.store.state.updateAndGet { current ->

            val collection = when (group) {

                is Group.GroupHeader -> {
                    val mapped = group.items().let { list ->
                        list to ResultMapper.toLabels(list)
                    }
                    // The preview count is the number of items in the header group.
                    PreviewSource.SavedPreviews(
                        group.id,
                        mapped.second,
                        mapped.first.size
                    )
                }

                is Group.GroupItem ->
                    ResultMapper.toSummary(group)
            }

            // The first and third flags both hold only for a GroupItem; the second needs at least
            // one item.
            val options = OptionsMenu(
                group is Group.GroupItem,
                items.isNotEmpty(),
                group is Group.GroupItem
            )

            // Moving on requires selection mode and at least one selected id.
            val nextStep = selectionMode &&
                    ids.isNotEmpty()

            val mappedItems = items
                .sortedWith(CollectionItemComparator())
                .map { entry ->

                    val names = entry.insect?.let {
                        it.toNamesUi()
                    }

                    // The entry's own image wins, and the insect's image is the fallback.
                    val url =
                        entry.imageUrl ?: entry.insect?.imageUrl

                    CollectionListItem.ItemInfo(
                        id = entry.localId,
                        imageUrl = if (!url.isNullOrEmpty())
                            ImageSource.ComplexRemote(url)
                        else ImageSource.NoImage,
                        name = names?.name ?: "",
                        secondaryName = names?.secondaryName,
                        tags = names?.tags ?: emptyList(),
                        number = entry.number,
                        isEditMode = selectionMode,
                        isSelected =
                            ids.contains(entry.localId)
                    )
                }

            // An empty result becomes a single Empty placeholder, so the list shown is never
            // empty.
            current.copy(
                optionsMenu = options,
                selectionMode = selectionMode,
                nextStep = nextStep,
                collection = collection,
                items =
                    if (mappedItems.isEmpty())
                        listOf(CollectionListItem.Empty)
                    else mappedItems
            )
        }
    }
}
