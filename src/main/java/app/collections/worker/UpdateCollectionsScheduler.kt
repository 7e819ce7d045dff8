/*
 * Schedules the collection-update worker through WorkManager as a single unique job that needs a
 * connected network. The deleted collection and item ids are passed as input data, and the request
 * id is returned so the caller can later cancel the job with cancelWork.
 */
package app.collections.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import insect.identifier.features.collections.data.worker.UpdateInsectCollectionsWorker
import java.util.UUID
import java.util.concurrent.TimeUnit

class UpdateCollectionsScheduler(private val context: Context) : WorkCollectionDataSource {

    override fun scheduleCollectionsUpdate(
        deletedCollectionId: UUID?,
        deletedItemId: UUID?,
        delay: Long,
        timeUnit: TimeUnit
    ): UUID {
        val builder = OneTimeWorkRequestBuilder<UpdateInsectCollectionsWorker>()
            .setInputData(
                workDataOf(
                    "DeletedCollectionId" to deletedCollectionId?.toString(),
                    "DeletedItemId" to deletedItemId?.toString()
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        // With a delay of zero or less, no initial delay is set and the work runs once the network
        // constraint is met.
        if (delay > 0L) {
            builder.setInitialDelay(delay, timeUnit)
        }
        val request = builder.build()

        // REPLACE cancels any pending or running work under this name, so only the newest call's
        // ids reach the worker, and an id returned earlier then refers to cancelled work.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("UPDATE_COLLECTIONS_WORK", ExistingWorkPolicy.REPLACE, request)

        return request.id
    }

    override fun cancelWork(workId: UUID) {
        WorkManager.getInstance(context)
            .cancelWorkById(workId)
    }
}
