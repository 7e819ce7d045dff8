/*
 * While the activity is at least started, two sibling coroutines run. One turns each true
 * special-offer value into a request for an in-app review. The other waits up to DELAY_MILLIS for
 * the expanded flow to turn true, sets the expanded state itself if it does not, and then applies
 * each new system-bars style to the activity.
 */
package app.main.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import insect.identifier.app.view.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import review.ReviewFlowCompleteListener
import app.ui.systembars.SystemBarsStyleUi
import timber.log.Timber
import java.lang.ref.WeakReference

// How long to wait for the expanded flow to turn true before forcing the expanded state.
private const val DELAY_MILLIS = 7000L

internal class MainSetupDataCoroutine(
    private val activity: MainActivity,
) {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed. It cancels the block when the
     * activity drops below STARTED and starts it again on return, so the timed wait restarts each
     * time.
     */
    suspend operator fun invoke() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        with(SetupLaunchCoroutine()) { run(activity) }
    }

    private class SetupLaunchCoroutine {
        fun CoroutineScope.run(activity: MainActivity) {
            launch { DelayedReviewCoroutine().run(activity) }
            launch { ReviewRequestCollector().run(activity) }
        }

        private class ReviewRequestCollector {
            suspend fun run(activity: MainActivity) {
                activity.mainViewModel.specialOfferFlow.collect(BooleanFilter(InAppReviewEmitter(activity)))
            }

            private class InAppReviewEmitter(private val activity: MainActivity) : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    // The offer state is reset before the review is requested. The empty callbacks
                    // mean nothing reacts when the review is shown or closed.
                    activity.mainViewModel.specialOfferState.value = false
                    launchGooglePlayRateReview(activity, onReviewShown = {}, onReviewClosed = {})
                }
            }
        }

        private class DelayedReviewCoroutine {
            suspend fun run(activity: MainActivity) {
                // This gives null if no true value arrives within DELAY_MILLIS. For example, a
                // first true at 3000 ms gives true and the forced assignment below is skipped.
                val expanded = withTimeoutOrNull(DELAY_MILLIS) {
                    SetupStateCollector().run(activity)
                }
                if (expanded == null) {
                    activity.mainViewModel.expandedState.value = true
                }

                // This is reached only after the wait above. collectLatest cancels an unfinished
                // style update when a newer state arrives.
                activity.stateViewModel.stateHolder.state
                    .collectLatest(ConfigEmitter(activity)::emit)
            }

            private class ConfigEmitter(private val activity: MainActivity) : FlowCollector<SystemBarsStyleUi> {
                override suspend fun emit(value: SystemBarsStyleUi) {
                    activity.updateSystemBars(value)
                }
            }

            private class SetupStateCollector {
                suspend fun run(activity: MainActivity): Boolean =
                    activity.mainViewModel.expandedFlow.first { it }
            }
        }
    }
}

private fun launchGooglePlayRateReview(
    activity: MainActivity,
    onReviewShown: () -> Unit,
    onReviewClosed: () -> Unit,
) {
    Timber.d("launchGooglePlayRateReview() reviewManager.requestReviewFlow()")
    val context = activity.applicationContext ?: activity
    val reviewManager = ReviewManagerFactory.create(context)
    // The weak reference lets the completion listener reach the activity without keeping it alive
    // until the task finishes.
    val activityReference = WeakReference<android.app.Activity>(activity)
    reviewManager.requestReviewFlow()
        .addOnCompleteListener(
            ReviewFlowCompleteListener(activityReference, onReviewShown, reviewManager, onReviewClosed)
        )
}
