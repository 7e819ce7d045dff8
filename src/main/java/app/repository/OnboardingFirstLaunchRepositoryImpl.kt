package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore2.firstValueOf
import datastore2.toggleBoolean
import datastore2.updateValue

/**
 * Onboarding completion and the first-launch flag, kept in the preferences data store.
 */
class OnboardingFirstLaunchRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : ScanRepository {

    companion object {
        val onboardingCompletedKey = booleanPreferencesKey("ONBOARDING_COMPLETED")
        val firstLaunchKey = booleanPreferencesKey("FIRST_LAUNCH")
    }

    override suspend fun isCompleted(): Boolean = dataStore.firstValueOf(false, onboardingCompletedKey)

    override suspend fun complete() {
        dataStore.updateValue(true, onboardingCompletedKey)
    }

    /**
     * True on the first call ever; the flag is cleared by that call, so later calls give false.
     */
    override suspend fun isFirstLaunch(): Boolean = dataStore.toggleBoolean(firstLaunchKey, true)
}
