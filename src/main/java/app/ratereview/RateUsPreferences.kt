/*
 * Keeps three rate-us counters in a Preferences DataStore, one key each. Every getter calls
 * increment on its key and then reads that key with firstValueOf, passing 0. The value returned is
 * therefore read after the caller's own update.
 */
package app.ratereview

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import datastore2.firstValueOf
import datastore2.increment

class RateUsPreferences(val dataStore: DataStore<Preferences>) : DatabaseHolder {

    companion object {

        val appLaunchKey = intPreferencesKey("RATE_US_APP_LAUNCH")
        val recognitionsCountKey = intPreferencesKey("RATE_US_RECOGNITIONS_COUNT")
        val addedItemsCountKey = intPreferencesKey("RATE_US_ADDED_ITEMS_COUNT")
    }

    /**
     * Because the increment happens here, calling this twice in one launch counts that launch
     * twice.
     */
    override suspend fun getAppLaunchCount(): Int {

        dataStore.increment(appLaunchKey)
        return dataStore.firstValueOf(0, appLaunchKey)
    }

    override suspend fun getRecognitionsCount(): Int {

        dataStore.increment(recognitionsCountKey)
        return dataStore.firstValueOf(0, recognitionsCountKey)
    }

    override suspend fun getAddedItemsCount(): Int {

        dataStore.increment(addedItemsCountKey)
        return dataStore.firstValueOf(0, addedItemsCountKey)
    }
}
