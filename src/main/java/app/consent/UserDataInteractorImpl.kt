/*
 * Backs the SettingsStore calls with user-data repositories: loading restores stored state, saving
 * prunes unreferenced object info, the notifications switch schedules a background sync, and
 * clearing empties collections. The repositories are public so ClearOldUserDataLambda can reach
 * them through this instance.
 */
package app.consent

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.insect.collections.CollectionsRepository
import app.insect.collections.InsectCollectionRepository
import app.repository.SettingsStore
import collections.sync.CollectionsSyncSource
import insect.identifier.app.data.worker.SyncUserDataWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import objectinfo.repository.ObjectInfoRepositoryImpl
import recognition.history.RecognitionHistoryRepository

class UserDataInteractorImpl(
    val context: Context,
    val recognitionHistoryRepository: RecognitionHistoryRepository,
    val insectCollectionsRepository: CollectionsRepository,
    val insectInCollectionRepository: InsectCollectionRepository,
    val objectInfoRepository: ObjectInfoRepositoryImpl,
    val syncTsLocalDataSource: CollectionsSyncSource
) : SettingsStore {
    /**
     * Each step is awaited before the next, so object info refreshes only after history and
     * collections are restored.
     */
    override suspend fun loadSettings() {
        syncTsLocalDataSource.loadLastSyncTs()
        recognitionHistoryRepository.restoreHistory()
        insectCollectionsRepository.restoreCollections()
        objectInfoRepository.refresh()
    }

    override suspend fun saveSettings() {
        // The prune reads history and collections and deletes object info, so it runs off the
        // caller's thread; the call returns once deletion ends.
        withContext(Dispatchers.IO) {
            ClearOldUserDataLambda(this@UserDataInteractorImpl).invoke()
        }
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        // REPLACE cancels any queued or running SYNC_USER_DATA work, so only the latest flag
        // reaches the worker as FULL_DATA_LOAD; the work waits for a connected network.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "SYNC_USER_DATA",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<SyncUserDataWorker>().setInputData(
                    workDataOf("FULL_DATA_LOAD" to enabled)
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
            .enqueue()
    }

    /**
     * Only collections are cleared; the repository's Result is passed on unchanged.
     */
    override suspend fun clearSettings(): Result<Unit> {
        return insectCollectionsRepository.clear()
    }
}
