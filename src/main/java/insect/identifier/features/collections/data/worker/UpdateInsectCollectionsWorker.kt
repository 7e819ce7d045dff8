/*
 * Runs as a WorkManager job that first updates the insect collections, passing optional ids of a
 * deleted collection and deleted item taken from the work input, then runs the sync service. Each
 * step's failure stops the job at once and is turned into success, retry or failure by
 * toWorkResult.
 */
package insect.identifier.features.collections.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.insect.collections.CollectionsRepository
import app.network.error.ApiException
import app.network.error.RemoteHttpException
import usecase.CollectionSyncService
import java.util.UUID

class UpdateInsectCollectionsWorker(
    appContext: Context,
    params: WorkerParameters,
    private val collectionsRepository: CollectionsRepository,
    private val syncObjectInfoInCollectionsAndHistoryUseCase: CollectionSyncService,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // An absent key gives a null id; a present but malformed UUID string makes UUID.fromString
        // throw before the repository is called.
        collectionsRepository.updateCollections(
            inputData.getString("DeletedCollectionId")?.let(UUID::fromString),
            inputData.getString("DeletedItemId")?.let(UUID::fromString),
        ).onFailure { error -> return error.toWorkResult() }

        // Reached only after updateCollections succeeded, so a sync never runs on a failed update.
        syncObjectInfoInCollectionsAndHistoryUseCase(true, false).onFailure { error -> return error.toWorkResult() }

        return Result.success()
    }

    /**
     * ApiException is retried, and any throwable that is neither kind fails the work for good.
     */
    companion object {

        // Status codes 400..404 fail for good, any other HTTP status is retried.
        fun Throwable.toWorkResult(): Result = when (this) {
            is RemoteHttpException -> if (this.code in 400..<405) Result.failure() else Result.retry()
            is ApiException -> Result.retry()
            else -> Result.failure()
        }
    }
}
