package app.billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import datastore2.firstValueOf
import datastore2.increment
import datastore2.toggleBoolean
import datastore2.updateValue

/**
 * The app-launch repository: the launch counter and the one-time launch flags, kept in the
 * preferences data store.
 */
class LocalCollectionSource(
    private val dataStore: DataStore<Preferences>,
) : BillingDataSource {

    companion object {
        val appLaunchCountKey = intPreferencesKey("APP_LAUNCH_COUNT")
        val newInstallKey = booleanPreferencesKey("NEW_INSTALL")
        val mainScreenFirstOpenKey = booleanPreferencesKey("MAIN_SCREEN_FIRST_OPEN")
    }

    /**
     * The splash waits for the premium state, consent and remote config on every launch after the
     * first counted one.
     */
    override suspend fun isAppCalsaLixOnSplashEnabled(): Boolean = getAppLaunchCount() > 0

    /**
     * True once for a new install: the flag is cleared by that call.
     */
    override suspend fun consumePurchase(): Boolean = dataStore.toggleBoolean(newInstallKey, true)

    override suspend fun getAppLaunchCount(): Int = dataStore.firstValueOf(0, appLaunchCountKey)

    override suspend fun incrementAppLaunchCount() {
        dataStore.increment(appLaunchCountKey)
    }

    /**
     * Marks the install as not new (an update of an older version).
     */
    override suspend fun acknowledgePurchase() {
        dataStore.updateValue(false, newInstallKey)
    }

    /**
     * True the first time the main screen opens after install; the flag is cleared by that call.
     */
    override suspend fun queryPurchaseHistory(): Boolean = dataStore.toggleBoolean(mainScreenFirstOpenKey, true)
}
