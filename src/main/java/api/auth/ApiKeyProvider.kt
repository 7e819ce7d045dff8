package api.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the preferences DataStore; built by ServiceDefinitions kind 4, which nothing asks for. */
class ApiKeyProvider(val dataStore: DataStore<Preferences>)
