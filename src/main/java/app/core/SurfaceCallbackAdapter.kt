/*
 * Serves three callback roles, each casting target and argument to the types it expects. As a file
 * listener it fills a slave session and runs its ready hook. As a completer resolver it hands a
 * Surface to the controller's pending result on the main executor and completes the future with
 * the reported SurfaceResult. As a config processor it wraps processing in a trace section.
 */
package app.core

import android.os.Trace
import android.view.Surface
import app.tasks.Logger
import app.tasks.Result
import concurrent.FutureCallbackAdapter
import config.ConfigHolder
import config.ConfigProcessor
import config.ConfigRequest
import executors.Executors2
import files.FileCallbacks
import pool.Callback
import slave.SlaveManager
import slave.SlaveSource
import java.io.File

internal class SurfaceCallbackAdapter(
  @JvmField public val target: Object,
  @JvmField public val argument: Object,
) : FutureCallbackAdapter.CompleterResolver,
    ConfigProcessor,
    FileCallbacks.FileListener {
  override fun onFile(file: File) {
        val slaveSession = target as SlaveManager.SlaveSession
    // Source and file are set before onReady runs, so the hook sees a fully populated session; a
    // null onReady is skipped.
    slaveSession.source = argument as SlaveSource
    slaveSession.file = file
    val callback: Runnable? = slaveSession.onReady
    callback?.run()
  }

  override fun resolve(completer: FutureCallbackAdapter.Completer): Any {
    val callback: ControllerImpl = target as ControllerImpl
    Logger.log("TextureViewImpl", "Surface set on Preview.")
    val surfaceResult = Executors2.main()
    val covariantTypeCallback: Callback<Result.SurfaceResult> = Callback<Result.SurfaceResult> { result -> completer.complete(result) }
    val result: Surface = argument as Surface
    // controller.result must be non-null here, and the future completes only when provideSurface
    // reports a SurfaceResult through the callback.
    callback.result!!.provideSurface(result, surfaceResult, covariantTypeCallback)
    return "provideSurface[request=${callback.result} surface=$result]"
  }

  public override fun process(request: ConfigRequest): Any {
    val eventName: String = target as String
    val holder: ConfigHolder = argument as ConfigHolder
    // endSection sits in finally so begin and end stay paired even when the processor throws, as
    // Trace requires on the same thread.
    Trace.beginSection(eventName)
    try {
      return holder.processor.process(request)
    } finally {
      Trace.endSection()
    }
  }
}
