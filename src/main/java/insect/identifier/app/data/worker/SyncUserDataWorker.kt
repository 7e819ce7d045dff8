package insect.identifier.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sync.SyncUserDataUseCase
import app.sync.syncUserData
import kotlinx.coroutines.coroutineScope

/**
 * Syncs the user's profile, history, collections and explore content. The input flag
 * FULL_DATA_LOAD is passed on as deepSync. A failed sync ends the work; the next launch or
 * sign-in enqueues it again.
 */
class SyncUserDataWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncUserDataUseCase: SyncUserDataUseCase,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (syncUserData(syncUserDataUseCase, inputData.getBoolean("FULL_DATA_LOAD", false))) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
