/*
 * Edit callback that adds amount to the Int under key, treating an absent entry as 0.
 */
package datastore2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class IncrementContinuation(
    private val key: Preferences.Key<Int>,
    private val limit: Int,
    private val amount: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val current = preferences[key] ?: 0
        // For a positive amount, testing limit - amount >= current avoids overflowing the sum:
        // with limit Int.MAX_VALUE and amount 1, a stored Int.MAX_VALUE is left as it is.
        if (limit - amount >= current) preferences[key] = current + amount
    }
}
