/*
 * Tracks whether the device's active network offers internet access and exposes it as a StateFlow
 * of NetworkState. connect registers a ConnectivityManager callback once and takes an immediate
 * reading; each onAvailable or onLost callback re-reads the active network's capabilities into the
 * flow, and disconnect unregisters the callback. The isRegistered flag makes repeated connect or
 * disconnect calls do nothing.
 */
package app.lifecycle2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connection.ConnectionController
import logging.AppLog
import billing.state.NetworkState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NetworkConnectivityMonitor(context: Context) : ConnectionController {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Starts UNAVAILABLE, so isConnected reports false until connect takes its first reading.
     */
    private val mutableState = MutableStateFlow(NetworkState.UNAVAILABLE)
    override fun getStateFlow(): StateFlow<NetworkState> = mutableState.asStateFlow()

    override fun isConnected(): Boolean {
        return mutableState.value == NetworkState.AVAILABLE
    }

    override fun connect() {
        AppLog.debug("registerNetworkCallback: isRegistered=$isRegistered")
        if (!isRegistered) {
            val networkRequest = NetworkRequest.Builder()
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            isRegistered = true
            // Reads the state immediately instead of waiting for the first callback.
            updateState()
        }
    }

    override fun disconnect() {
        AppLog.debug("unregisterNetworkCallback: isRegistered=$isRegistered")
        if (isRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            // Reset so a later connect registers the callback again.
            isRegistered = false
        }
    }

    /**
     * Ignores the callback's network argument and always queries the active network, so losing a
     * non-default network still leaves AVAILABLE if the active one has internet.
     */
    private fun updateState() {
        mutableState.update {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            if (networkCapabilities != null && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
            ) {
                NetworkState.AVAILABLE
            } else {
                NetworkState.UNAVAILABLE
            }
        }
    }

    private var isRegistered = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            AppLog.debug("onAvailable Network")
            updateState()
        }

        override fun onLost(network: Network) {
            AppLog.debug("onLost Network")
            updateState()
        }
    }
}
