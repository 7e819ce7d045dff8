/*
 * Persists a single collections-sync timestamp string in a Preferences DataStore under one key
 * that all three methods share.
 */
package collections.sync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore2.updateValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CollectionsSyncStore(private val dataStore: DataStore<Preferences>) : CollectionsSyncSource {
    override suspend fun getTimestamp(): String? {
        // Takes one snapshot of the stored preferences and returns null when the key was never
        // saved or has been cleared.
        return dataStore.data.map { it[timestampKey] }.first()
    }

    override suspend fun saveTimestamp(ts: String) {
        dataStore.updateValue(ts, timestampKey)
    }

    override suspend fun clearTimestamp() {
        // Removing the key makes the next getTimestamp call return null.
        dataStore.edit { it.remove(timestampKey) }
    }

    companion object {
        private val timestampKey = stringPreferencesKey("COLLECTIONS_SYNC_TS")
    }
}
