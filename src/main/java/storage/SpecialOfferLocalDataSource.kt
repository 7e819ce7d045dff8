package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import datastore2.firstValueOf
import datastore2.updateValue

/**
 * Keeps the special offer's expiry time (epoch milliseconds) in the app's preferences; 0 means none
 * is stored.
 */
class SpecialOfferLocalDataSource(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun getExpiry(): Long = dataStore.firstValueOf(0L, EXPIRY_KEY)

    suspend fun saveExpiry(expiry: Long) {
        dataStore.updateValue(expiry, EXPIRY_KEY)
    }

    private companion object {
        val EXPIRY_KEY = longPreferencesKey("special_offer_expiry")
    }
}
