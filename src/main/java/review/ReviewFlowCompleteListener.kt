package review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Completes the review request: with a ReviewInfo and the activity still alive, launches the review
 * flow, reports it shown, and reports it closed when the flow completes.
 */
class ReviewFlowCompleteListener(
    private val activityReference: WeakReference<Activity>,
    private val onReviewShown: () -> Unit,
    private val reviewManager: ReviewManager,
    private val onReviewClosed: () -> Unit,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = activityReference.get()
        if (task.isSuccessful && activity != null) {
            Timber.d("launchGooglePlayRateReview() reviewManager.launchReviewFlow()")
            onReviewShown()
            reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener {
                    Timber.d("launchGooglePlayRateReview() launchReviewFlow complete")
                    onReviewClosed()
                }
        } else {
            Timber.d("launchGooglePlayRateReview() requestReviewFlow failed: ${task.exception}")
        }
    }
}
