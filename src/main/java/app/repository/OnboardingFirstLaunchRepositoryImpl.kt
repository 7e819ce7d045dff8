package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore2.firstValueOf
import datastore2.toggleBoolean
import datastore2.updateValue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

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

    private val firstLaunchLock = Mutex()
    private var firstLaunch: Boolean? = null

    /**
     * True for every call in the process of the app's first launch: the stored flag is cleared by
     * the first call, and its answer is kept for the rest of the process.
     */
    override suspend fun isFirstLaunch(): Boolean = firstLaunchLock.withLock {
        firstLaunch ?: dataStore.toggleBoolean(firstLaunchKey, true).also { firstLaunch = it }
    }
}
