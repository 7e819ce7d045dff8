/*
 * Creates an empty, unsynced collection locally, schedules a collections update and returns it
 * with the stored id.
 */
package app.insect.collections

import app.collections.model.Group
import java.util.Calendar
import java.util.UUID

internal class AddCollectionSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val localId: UUID,
    private val name: String,
) {
    suspend operator fun invoke(): Group.GroupItem {
        val newCollection = Group.GroupItem(
            id = 0,
            localId = localId,
            name = name,
            createdAt = Calendar.getInstance().timeInMillis,
            items = emptyList(),
            isSynced = false,
            isDeleted = false
        )

        val id = repository.localDataSource.updateCollection(newCollection)
        // Runs after the local write, so the scheduled update can include the new collection.
        repository.workDataSource.scheduleCollectionsUpdate()
        // The copy keeps localId and createdAt but takes the id returned by updateCollection.
        return newCollection.copy(id = id)
    }
}
