/*
 * An adapter over a single target that serves a color transfer curve, a capture request's
 * completer and a success callback. Each method casts target to its own type, so only the method
 * matching the target may be called.
 */
package tasks

import androidx.credentials.playservices.HiddenActivity
import app.callbacks.CallbackFunction
import app.color.ColorTransform
import app.color.TransferFunctionParams
import app.futures.FutureAdapter
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(val target: Any?) : FutureAdapter.CompleterResolver, ColorTransform, OnSuccessListener<Any?> {
    /**
     * This is MultiCallback's two-piece curve with offsets added. At or above e·d it computes
     * ((value − f)^(1/a) − c)/b, and below that it computes (value − g)/d. With f = g = 0, it
     * reduces to the form without offsets.
     */
    override fun toLinear(value: Double): Double {
        val params = target as TransferFunctionParams
        val b = params.b
        val e = params.e
        val d = params.d
        return if (value >= e * d) (Math.pow(value - params.f, 1.0 / params.a) - params.c) / b else (value - params.g) / d
    }

    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        (target as CaptureProgress).requestCompleter = completer

        // Stores requestCompleter, the counterpart of the captureCompleter that MultiCallback
        // sets, and returns a label string naming the future.
        return "RequestCompleteFuture"
    }

    override fun onSuccess(result: Any?) {
        // Reads HiddenActivity's static field; the value itself is not used.
        HiddenActivity.c
        (target as CallbackFunction).invoke(result)
    }
}
