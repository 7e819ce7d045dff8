/*
 * Lets callers connect, disconnect, check whether connected, and observe NetworkState as a
 * StateFlow.
 */
package app.connection;

import org.jetbrains.annotations.NotNull;

import billing.state.NetworkState;
import kotlinx.coroutines.flow.StateFlow;

public interface ConnectionController {
    void connect();

    void disconnect();

    boolean isConnected();

    @NotNull
    StateFlow<NetworkState> getStateFlow();
}
