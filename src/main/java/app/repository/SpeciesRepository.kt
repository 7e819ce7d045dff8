package app.repository

import app.auth.AuthProvider
import app.auth.AuthRequest

/**
 * Provider sign-in, sign-out and account deletion.
 */
interface SpeciesRepository {
    suspend fun loadSpecies(): Result<AuthRequest>

    suspend fun saveSpecies(provider: AuthProvider): Result<Unit>

    suspend fun deleteSpecies(provider: AuthProvider): Result<Unit>
}
