package app.repository

import app.domain.model.PremiumState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's premium state, as billing reports it.
 */
interface PremiumStateRepository {
    val premiumStatusFlow: StateFlow<PremiumState>

    /**
     * Suspends until the state is known, then tells whether it is PREMIUM.
     */
    suspend fun isPremium(): Boolean

    fun isPremiumCached(): Boolean

    fun getPremiumFlow(): Flow<Boolean>

    fun markNoPremiumIfUndefined()
}
