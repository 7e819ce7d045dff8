package app.collections.worker

import java.util.UUID
import java.util.concurrent.TimeUnit

/** Schedules the background upload of collection changes. */
interface WorkCollectionDataSource {

    /**
     * Schedules one collections update, replacing any pending one, and returns the work id that
     * [cancelWork] takes. The ids name a collection or an item deleted since the last sync.
     */
    fun scheduleCollectionsUpdate(
        deletedCollectionId: UUID? = null,
        deletedItemId: UUID? = null,
        delay: Long = 0L,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    ): UUID

    fun cancelWork(workId: UUID)
}
