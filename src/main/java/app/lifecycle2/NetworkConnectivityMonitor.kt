package app.lifecycle2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connection.ConnectionController
import app.logging.AppLog
import billing.state.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State starts UNAVAILABLE and only changes after connect() registers the callback.
 */
class NetworkConnectivityMonitor(context: Context) : ConnectionController {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val stateFlow = MutableStateFlow(ConnectionState.UNAVAILABLE)
    override val state = stateFlow.asStateFlow()

    override fun isConnected(): Boolean {
        return state.value == ConnectionState.AVAILABLE
    }

    override fun connect() {
        AppLog.d("registerNetworkCallback: isRegistered=$isRegistered")
        // Registering the same callback twice throws on Android, so the flag makes repeat
        // connect() calls no-ops.
        if (!isRegistered) {
            val networkRequest = NetworkRequest.Builder()
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            isRegistered = true
            // Reads the current network now instead of waiting for the first callback.
            updateState()
        }
    }

    override fun disconnect() {
        AppLog.d("unregisterNetworkCallback: isRegistered=$isRegistered")
        // Unregistering a callback that is not registered throws, hence the same guard. The last
        // state is kept after disconnect.
        if (isRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isRegistered = false
        }
    }

    /**
     * Re-queries the active network rather than trusting the callback's network. Losing a
     * secondary network still reports whether the default one has internet.
     */
    private fun updateState() {
        stateFlow.update {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            // No active network gives null capabilities, which counts as unavailable.
            if (networkCapabilities != null && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
            ) {
                ConnectionState.AVAILABLE
            } else {
                ConnectionState.UNAVAILABLE
            }
        }
    }

    private var isRegistered = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            AppLog.d("onAvailable Network")
            updateState()
        }

        override fun onLost(network: Network) {
            AppLog.d("onLost Network")
            updateState()
        }
    }
}
