/*
 * Declares loading species, plus saving and deleting them, where saving and deleting both take an
 * AuthProvider and a c_2.
 */
package app.repository;

import app.auth.AuthProvider;
import Qc.c_2;

import org.jetbrains.annotations.NotNull;

public interface SpeciesRepository {
    Object loadSpecies(@NotNull c_2 continuationContext);

    Object saveSpecies(@NotNull AuthProvider authProvider, @NotNull c_2 continuationContext);

    Object deleteSpecies(@NotNull AuthProvider authProvider, @NotNull c_2 continuationContext);
}
