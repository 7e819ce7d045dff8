/*
 * Seeds the tracker with the stored user ID, unflagged, and applies remote config. Then, for each
 * non-null ID from the repository, it updates the tracker and reapplies the config.
 */
package app.main.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

internal class UserIdCollectionCoroutine(private val viewModel: StartViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.userAuth
        val lastUserId = repository.getUserId()
        viewModel.userIdTracker.setUserId(lastUserId?.toString(), false)
        Timber.d("User ID: lastUserId=$lastUserId")
        viewModel.applyRemoteConfig()
        repository.userIdFlow().filterNotNull().collect(UserIdEmitter(viewModel, lastUserId))
    }

    private class UserIdEmitter(
        private val viewModel: StartViewModel,

        private var lastUserId: Int?,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            Timber.d("User ID: new=$value")
            // Flags whether the ID differs from the last one seen.
            viewModel.userIdTracker.setUserId(value.toString(), value != lastUserId)
            // This is set after the call so the comparison uses the previous ID. For example, with
            // 5 stored, emitting 5 then 7 flags false then true.
            lastUserId = value
            viewModel.applyRemoteConfig()
        }
    }
}
