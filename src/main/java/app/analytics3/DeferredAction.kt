/*
 * Wraps one of two deferred jobs as a Runnable, chosen by type: 0 passes address and config to a
 * ConfigConsumer, while any other value ends the transition of the address view inside the task
 * container.
 */
package app.analytics3

import android.view.View
import android.view.ViewGroup
import consumers.ConfigConsumer

class DeferredAction(
    val task: Any,
    val address: Any,
    val config: Any,
    val type: Int
) : Runnable {

    /**
     * The fields are untyped and cast only here, so a wrong pairing of type and arguments throws
     * ClassCastException when the job runs.
     */
    override fun run() {
        when (type) {
            0 -> {
                (task as ConfigConsumer).accept(
                    address as String,
                    config as com.google.firebase.remoteconfig.internal.b_2
                )
            }

            else -> {
                val container = task as ViewGroup
                val animInfo = config as androidx.fragment.app.d_2.a_2
                container.endViewTransition(address as View)
                animInfo.c.a.c(animInfo)
            }
        }

    }

}
