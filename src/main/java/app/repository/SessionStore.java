/*
 * Declares session access: activity and readiness flags, a W_2 profile, and load and
 * timestamp-update calls that each take a c_2.
 */
package app.repository;

import Qc.c_2;

import org.jetbrains.annotations.NotNull;

import ve.W_2;

public interface SessionStore {
    boolean isActive();

    @NotNull
    W_2 getProfile();

    Object load(@NotNull c_2 continuationContext);

    Object updateTimestamp(long timestamp, @NotNull c_2 continuationContext);

    boolean isReady();
}
