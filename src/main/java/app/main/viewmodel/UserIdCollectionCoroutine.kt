package app.main.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import log.AppLog

internal class UserIdCollectionCoroutine(private val viewModel: StartViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.userAuth
        val lastUserId = repository.currentUserId()
        // The startup ID is never flagged as changed, since nothing precedes it.
        viewModel.userIdTracker.trackUserId(lastUserId?.toString(), false)
        AppLog.log("User ID: lastUserId=$lastUserId")
        viewModel.applyRemoteConfig()
        // Null IDs are skipped; every non-null ID re-applies the remote config.
        repository.userIdFlow().filterNotNull().collect(UserIdEmitter(viewModel, lastUserId))
    }

    private class UserIdEmitter(
        private val viewModel: StartViewModel,

        private var lastUserId: Int?,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            AppLog.log("User ID: new=$value")
            // Flags whether the ID differs from the last one seen.
            viewModel.userIdTracker.trackUserId(value.toString(), value != lastUserId)
            // Updated only after tracking, so the comparison above uses the previous ID.
            lastUserId = value
            viewModel.applyRemoteConfig()
        }
    }
}
