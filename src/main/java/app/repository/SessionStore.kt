package app.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * The user-consent status: isActive and isReady are separate checks.
 */
interface SessionStore {
    fun isActive(): Boolean

    fun getProfile(): StateFlow<Boolean>

    suspend fun load(): Result<Unit>

    suspend fun updateTimestamp(timestamp: Long): Result<Unit>

    fun isReady(): Boolean
}
