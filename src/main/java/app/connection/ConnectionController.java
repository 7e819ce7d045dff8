package app.connection;

import org.jetbrains.annotations.NotNull;

import ve.W_2;

/**
 * Connection lifecycle controls, with a state flow for observers.
 */
public interface ConnectionController {
    void connect();

    void disconnect();

    boolean isConnected();

    @NotNull
    W_2 getStateFlow();
}
