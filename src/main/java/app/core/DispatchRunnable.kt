/*
 * Runs one of three deferred actions, chosen by kind: clearing a controller's pending result,
 * filling a value slot and notifying its listener, or handing a response to its holder's callback.
 * Target and argument are cast to the types that kind expects, so callers must pair them
 * correctly.
 */
package app.core

import app.tasks.Result
import callback.ValueProvider
import callback.ValueSource
import config.ValueSlot
import handler.ResponseHolder
import model.Response

internal class DispatchRunnable(
  private val kind: Int,
  private val target: Any,
  private val argument: Any,
) : Runnable {
  override fun run() {
    when (kind) {
      // Kind 0 needs a ControllerImpl target and a Result argument, and any other kind above 1
      // falls through to response delivery; a wrong pairing throws ClassCastException when run.
      0 -> releaseResult(target as ControllerImpl, argument as Result)
      1 -> provideValue(target as ValueSlot<Object?>, argument as ValueProvider<out Object?>)
      else -> deliverResponse(target as ResponseHolder<Object?>, argument as Response<out Object?>)
    }
  }

  private companion object {
    /**
     * The result is cleared only when it is the same instance as request, so a late dispatch for
     * an older request leaves a newer one in place, while setKey is dismissed either way.
     */
    private fun releaseResult(controller: ControllerImpl, request: Result) {
      val setResult = controller.result
      if (setResult != null && setResult === request) {
        controller.result = null
        controller.pendingResult = null
      }
      val setKey = controller.setKey
      if (setKey != null) {
        setKey.dismiss()
        controller.setKey = null
      }
    }

    private fun provideValue(slot: ValueSlot<Object?>, valueProvider: ValueProvider<out Object?>) {
      val listener: ValueSource.Listener<Object?>?
      if (slot.value !== ValueSlot.UNSET) {
        throw IllegalStateException("provide() can be called only once.".toString())
      }
      // The listener is read and cleared together under the slot's lock, so a second reader finds
      // null instead of the same listener.
      synchronized(slot) {
        listener = slot.listener
        slot.listener = null
        slot.value = valueProvider
      }
      // The listener is called outside the lock, after the value is stored.
      listener!!.onValue(valueProvider)
    }

    private fun deliverResponse(holder: ResponseHolder<Object?>, response: Response<out Object?>) {
      holder.callback.onResult(response)
    }
  }
}
