/*
 * Declares start, pause and stop controls and exposes the current state as a V_2.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;

import ve.V_2;

public interface SyncController {
    void start();

    @NotNull
    V_2 getState();

    void pause();

    void stop();
}
