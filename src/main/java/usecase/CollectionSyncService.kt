package usecase

/**
 * Refreshes the object info of the insects in collections and in the recognition history.
 */
interface CollectionSyncService {
    suspend operator fun invoke(syncCollectionsData: Boolean, syncRecognitionHistoryData: Boolean): Result<Unit>
}
