package app.repository

/**
 * The user's data: restored after sign-in, pruned, synced in the background and cleared.
 */
interface SettingsStore {
    suspend fun loadSettings()

    suspend fun saveSettings()

    fun setNotificationsEnabled(enabled: Boolean)

    suspend fun clearSettings(): Result<Unit>
}
