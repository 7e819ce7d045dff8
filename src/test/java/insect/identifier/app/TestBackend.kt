package insect.identifier.app

import config.ApiConfigDefinition
import org.koin.core.context.GlobalContext
import stubs.backend.BackendServer
import stubs.device.AndroidKeyStoreStandIn

/** Starts the backend stand-in and points the running app's "ApiConfig" setting at it. */
fun startBackendForApp(): BackendServer {
    AndroidKeyStoreStandIn.install()
    val server = BackendServer().start()
    val config = ApiConfigDefinition(ApiConfigDefinition.Builder().apply {
        baseUrl = server.baseUrl
        cdnUrl = server.baseUrl
    })
    GlobalContext.get().setProperty("ApiConfig", config)
    return server
}
