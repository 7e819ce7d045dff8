/*
 * Keeps three settings in one preferences DataStore under the companion's keys. The unit system is
 * stored as its ThemeMode entry's name, and the two flags are stored as booleans. Each getter
 * reads the first snapshot of the store and returns a default when the key is unset.
 * observeHapticEnabled instead emits again on every store change.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.domain.model.ThemeMode
import app.domain.repository.SyncRepository
import datastore2.firstValueOf
import datastore2.updateValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The user's settings: unit system, saving taken photos to the gallery, and haptic feedback.
 * Until the unit system is chosen, the one of the device's region is used.
 */
class PreferencesRepository(
    private val dataStore: DataStore<Preferences>,
    private val deviceInfoRepository: SyncRepository,
) {

    /**
     * Both an unset key and a stored name that matches no ThemeMode entry fall back to the device
     * repository's unit system, so a bad stored value never throws.
     */
    suspend fun getUnitSystem(): ThemeMode =
        dataStore.data.map { it[unitSystemKey] }.first()
            ?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } }
            ?: deviceInfoRepository.getUnitSystem()

    suspend fun setUnitSystem(unitSystem: ThemeMode) {
        dataStore.updateValue(unitSystem.name, unitSystemKey)
    }

    /**
     * An unset key reads as false, so media is not saved until the user turns it on.
     */
    suspend fun getSaveMedia(): Boolean = dataStore.firstValueOf(false, saveMediaKey)

    suspend fun setSaveMedia(saveMedia: Boolean) {
        dataStore.updateValue(saveMedia, saveMediaKey)
    }

    suspend fun getUseHaptic(): Boolean = dataStore.firstValueOf(true, useHapticKey)

    suspend fun setUseHaptic(useHaptic: Boolean) {
        dataStore.updateValue(useHaptic, useHapticKey)
    }

    /**
     * Uses the same default of true as getUseHaptic, so an unset flag reads alike through both
     * paths.
     */
    fun observeHapticEnabled(): Flow<Boolean> = dataStore.data.map { it[useHapticKey] ?: true }

    companion object {
        val unitSystemKey = stringPreferencesKey("UNIT_SYSTEM")
        val saveMediaKey = booleanPreferencesKey("SAVE_MEDIA")
        val useHapticKey = booleanPreferencesKey("USE_HAPTIC")
    }
}
