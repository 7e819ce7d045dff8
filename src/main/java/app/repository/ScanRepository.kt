package app.repository

/**
 * Whether onboarding has been completed and whether this is the first launch.
 */
interface ScanRepository {
    suspend fun isCompleted(): Boolean

    suspend fun complete()

    suspend fun isFirstLaunch(): Boolean
}
