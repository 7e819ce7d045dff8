/*
 * Exposes a W_2 status flow and a way to reconnect.
 */
package app.connection;

import org.jetbrains.annotations.NotNull;

import ve.W_2;

public interface ConnectableFlowProvider {
    @NotNull
    W_2 getStatusFlow();

    void reconnect();
}
