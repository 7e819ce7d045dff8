/*
 * Holds a Preferences DataStore and two keys, one string and one boolean, under which device
 * values are stored.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.InsectRepository

class DeviceSettings(private val dataStore: DataStore<Preferences>) : InsectRepository {

    companion object {
        /**
         * These keys are private, so only this class can read or write values under them.
         */
        private val DEVICE_TEST_HASH_ID = stringPreferencesKey("DEVICE_TEST_HASH_ID")
        private val DEVICE_IN_EAA = booleanPreferencesKey("DEVICE_IN_EAA")
    }
}
