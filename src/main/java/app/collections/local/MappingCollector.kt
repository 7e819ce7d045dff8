package app.collections.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the text stored under the preference named [key], or null when it is missing.
 */
class MappingCollector(
    private val downstream: FlowCollector<String?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[stringPreferencesKey(key)])
    }
}
