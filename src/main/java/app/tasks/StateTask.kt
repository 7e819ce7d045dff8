/*
 * Runs one of six deferred actions picked by kind, casting both arguments on entry. The main
 * branch, kind 3, reacts to a camera state snapshot for an active entry. Closing states stop the
 * entry's watcher and cancel its pending start. Open states, if the watcher is idle, build a chain
 * of futures on the shared executor and store it. The watcher's isActive flag and pendingFuture
 * link these two cases, so each open is undone by the next close. Other branches forward a value,
 * update or error, or start a request whose outcome completes a handle.
 */
package app.tasks

import camera.CameraStatus
import camera.ManagedSurface
import camera.StateStream
import camera.ValueSource
import concurrent.CompletionFutures
import control.ControlSession
import control.RequestBinder
import errors.RequestException
import executors.SharedExecutors
import futures.AsyncWrapper
import futures.ChainedFuture
import futures.FutureUtils
import preview.PreviewDisplay
import preview.StartBinder
import preview.StartCallback
import preview.StartTransform
import processing.CaptureNode
import request.RequestHandler
import transforms.WatcherTransform
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Future

class StateTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val value = first as StateValue
                val listener = second as ValueSource.Listener
                listener.deliver(value)
            }

            1 -> {
                val obj = first as Result.UpdateListener
                val state = second as UpdateInfo?
                obj.onUpdate(state)
            }

            2 -> {
                val obj = first as CaptureNode
                obj.stop()
                // always throws NullPointerException
                Objects.requireNonNull<Any?>(null)
                val status = second as androidx.camera.core.c_2?
                Objects.requireNonNull(status)
            }

            3 -> {
                val entry = first as StateStream.Entry

                // Snapshots for an entry that is no longer active are ignored.
                if (entry.active.get()) {
                    val snapshot = second as StateStream.Snapshot
                    val kState = PreviewDisplay.DisplayState.IDLE
                    val watcher = entry.watcher
                    val state: CameraStatus.State? = snapshot.state
                    when (state) {
                        CameraStatus.State.CLOSING,
                        CameraStatus.State.CLOSED,
                        CameraStatus.State.RELEASING,
                        CameraStatus.State.RELEASED,
                            -> {
                            // Display state goes to IDLE. If the watcher was running, it is marked
                            // inactive and its pending future is cancelled without interrupting,
                            // then cleared so a later open starts anew.
                            watcher.updateState(kState)
                            if (watcher.isActive) {
                                watcher.isActive = false
                                val future: Future<*>? = watcher.pendingFuture
                                if (future != null) {
                                    future.cancel(false)
                                    watcher.pendingFuture = null
                                }
                            }
                        }

                        // Open states only start work when the watcher is inactive, so repeated
                        // open snapshots do not build a second chain.
                        CameraStatus.State.OPENING,
                        CameraStatus.State.OPEN,
                        CameraStatus.State.PENDING_OPEN,
                            ->
                            if (!watcher.isActive) {
                                watcher.updateState(kState)
                                // This list is handed to both StartBinder and StartCallback, so
                                // the first and last stages share the same surfaces.
                                val arrayDeferrable =
                                        ArrayList<ManagedSurface>()
                                val context =
                                        watcher.camera
                                var deferrableSurfacesFuture =
                                        ChainedFuture.from(
                                                CompletionFutures.create(
                                                    StartBinder(
                                                        context,
                                                        watcher,
                                                        arrayDeferrable,
                                                    ),
                                                ),
                                        )
                                val executor =
                                    StartTransform(watcher)

                                val scheduledExecutorService =
                                    SharedExecutors.get()

                                // Stages run in order on the shared executor: StartBinder's
                                // completion, then StartTransform, then the wrapped
                                // WatcherTransform.
                                deferrableSurfacesFuture =
                                    FutureUtils.transformAsync(
                                        deferrableSurfacesFuture,
                                        executor,
                                        scheduledExecutorService,
                                    )

                                deferrableSurfacesFuture =
                                        FutureUtils.transformAsync(
                                            deferrableSurfacesFuture,
                                            AsyncWrapper(WatcherTransform(watcher)),
                                            SharedExecutors.get(),
                                        )
                                // Keeping the end future lets a later close cancel it.
                                watcher.pendingFuture = deferrableSurfacesFuture

                                // StartCallback gets the chain's outcome through ResultListener,
                                // also on the shared executor.
                                deferrableSurfacesFuture.addListener(
                                        FutureUtils.ResultListener(
                                            deferrableSurfacesFuture,
                                            StartCallback(context, watcher, arrayDeferrable),
                                        ),
                                        SharedExecutors.get(),
                                )
                                // The flag is set only after the future is stored, so once
                                // isActive reads true the closing branch has a future to cancel.
                                watcher.isActive = true
                            }

                        else -> {
                            // other states leave the watcher unchanged
                        }
                    }
                }
            }

            4 -> {
                val cleaner = first as RequestHandler
                val signature = second as RequestException
                cleaner.callback().onError(signature)
            }

            else -> {
                val packageManagerObj = first as ControlSession
                // Each run takes a new request id from the session and binds it, together with the
                // session, into a new completion future. That future's outcome is then handed on
                // to the given handle.
                val packageManagerCache = packageManagerObj.nextRequestId()
                val packageName = RequestBinder(packageManagerObj, packageManagerCache)
                val completer = second as CompletionFutures.Handle?
                FutureUtils.propagate(true, CompletionFutures.create(packageName), completer, SharedExecutors.get())
            }
        }
    }
}
