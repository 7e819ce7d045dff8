/*
 * Runs one of three deferred actions picked by kind, casting target to the type that branch needs;
 * a target of the wrong type fails with ClassCastException.
 */
package tasks

import app.auth.AuthError
import app.auth.dom.InternalDomError
import app.credentials.CredentialController
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFh1wSDK

class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val queue = target as CaptureQueue
                // The finished request is cleared first, so the queue holds no current request
                // when issueNext runs.
                queue.currentRequest = null
                queue.issueNext()
            }
            1 -> AFLogger.b(target as Array<AFh1wSDK>)
            else -> {
                val controller = target as CredentialController
                val callback = controller.callback
                callback.onError(
                    AuthError(
                        InternalDomError(),
                        "Upon handling create public key credential response, fido module giving null bytes indicating internal error"
                    )
                )
            }
        }
    }
}
