package insect.identifier.app

import config.ApiConfigDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.device.AndroidKeyStoreStandIn

/** Starts the backend stand-in and points the running app's "ApiConfig" setting at it. */
fun startBackendForApp(): BackendServer {
    AndroidKeyStoreStandIn.install()
    return BackendServer().start().also(::pointAppAt)
}

fun pointAppAt(server: BackendServer) {
    val config = ApiConfigDefinition(ApiConfigDefinition.Builder().apply {
        baseUrl = server.baseUrl
        cdnUrl = server.baseUrl
    })
    GlobalContext.get().setProperty("ApiConfig", config)
}

/**
 * Runs [block] off the main thread while the test thread keeps the main looper going, so app code
 * that completes on the main thread (gms Tasks, Compose, lifecycle) can finish.
 */
fun <T> awaitWithMainLooper(timeoutMillis: Long = 20_000, block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    val end = System.currentTimeMillis() + timeoutMillis
    while (!job.isCompleted) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
    return runBlocking { job.await() }
}
