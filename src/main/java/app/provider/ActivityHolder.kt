/*
 * Keeps only a weak reference to the last activity passed to launchFrom, so getActivity returns
 * null after dismiss clears it or once the activity is garbage collected.
 */
package app.provider

import android.app.Activity
import app.ui2.ActivityProvider
import java.lang.ref.WeakReference

internal class ActivityHolder : ActivityNavigator, ActivityProvider {

    override fun getActivity(): Activity? = activityRef?.get()

    private var activityRef: WeakReference<Activity>? = null

    override fun launchFrom(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun dismiss() {
        activityRef?.clear()
    }
}
