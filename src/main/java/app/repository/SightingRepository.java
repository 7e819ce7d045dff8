/*
 * Declares loading sightings by a required UUID, an unannotated second UUID and a count, plus a
 * sync call.
 */
package app.repository;

import java.util.UUID;

import Qc.c_2;

import org.jetbrains.annotations.NotNull;

public interface SightingRepository {
    Object loadSightings(@NotNull UUID uuid, UUID otherUuid, int count, @NotNull c_2 continuationContext);

    Object syncSightings(@NotNull c_2 continuationContext);
}
