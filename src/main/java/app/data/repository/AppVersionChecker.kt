/*
 * Tracks app version changes across launches in a Preferences DataStore. checkAppVersionUpdated
 * reads the stored current version, overwrites it with the running build's version, and when the
 * two differ saves the old one under the previous-version key. getPreviousVersion reads that key
 * back. Both keys sit in the companion, so every instance uses the same stored strings.
 */
package app.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import insect.identifier.BuildConfig
import app.domain.model.AppVersion
import app.domain.repository.VersionChecker
import timber.log.Timber
import datastore2.updateValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppVersionChecker(
    context: Context,
    private val dataStore: DataStore<Preferences>,
) : VersionChecker {

    companion object {
        val currentVersionKey = stringPreferencesKey("CURRENT_APP_VERSION")
        val previousVersionKey = stringPreferencesKey("PREVIOUS_APP_VERSION")
    }

    private val appVersion by lazy { AppVersion(BuildConfig.VERSION_NAME) }

    override fun getAppVersion(): String = appVersion.value

    override suspend fun getPreviousVersion(): AppVersion? {
        return dataStore.data.map { it[previousVersionKey] }
            .first()
            ?.let(::AppVersion)
    }

    /**
     * Returns false on first run, when nothing is stored yet. Example: stored 1.2 and running 1.3
     * stores 1.3 as current and 1.2 as previous, then returns true. The next call sees 1.3 on both
     * sides and returns false, leaving 1.2 as previous.
     */
    override suspend fun checkAppVersionUpdated(): Boolean {
        val currentVersion = dataStore.data.map { it[currentVersionKey] }
            .first()
            ?.let(::AppVersion)

        // The stored value has to be read above before this write, or the comparison below would
        // only ever see the running version.
        appVersion
            .let(AppVersion::value)
            .let { dataStore.updateValue(it, currentVersionKey) }

        // A stored version that differs from the running one is kept as the previous version
        val isUpdated = if (currentVersion != null && currentVersion != appVersion) {
            currentVersion
                .let(AppVersion::value)
                .let { dataStore.updateValue(it, previousVersionKey) }
            true
        } else {
            false
        }

        val previousVersion = getPreviousVersion()

        Timber.d(
            "checkAppVersionUpdated: " +
                    "$isUpdated appVersion=$appVersion previousVersion=$previousVersion"
        )

        return isUpdated
    }
}
