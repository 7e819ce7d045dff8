package app.domain.repository

import app.domain.model.AppVersion

/**
 * The app's version: the running one, whether it changed since the last launch, and the one
 * before it.
 */
interface VersionChecker {
    /**
     * The running app's version name.
     */
    fun getAppVersion(): String

    suspend fun getPreviousVersion(): AppVersion?

    suspend fun checkAppVersionUpdated(): Boolean
}
