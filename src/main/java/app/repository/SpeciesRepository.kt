/*
 * Declares suspend operations returning Result: a user-info load, plus a save and a delete that
 * each take an AuthProvider.
 */
package app.repository

import account.AuthProvider
import account.AuthUserInfo

/**
 * Provider sign-in, sign-out and account deletion.
 */
interface SpeciesRepository {
    suspend fun loadSpecies(): Result<AuthUserInfo>

    suspend fun saveSpecies(provider: AuthProvider): Result<Unit>

    suspend fun deleteSpecies(provider: AuthProvider): Result<Unit>
}
