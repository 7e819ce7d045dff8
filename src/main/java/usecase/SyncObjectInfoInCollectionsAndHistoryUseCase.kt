package usecase

import app.insect.collections.InsectCollectionRepository
import objectinfo.repository.ObjectInfoRepositoryImpl
import recognition.history.RecognitionHistoryRepository

/**
 * Loads the object info missing from the local store for the insects kept in collections (not
 * deleted) and for the results in the recognition history.
 */
class SyncObjectInfoInCollectionsAndHistoryUseCase(
    private val insectInCollectionRepository: InsectCollectionRepository,
    private val recognitionHistoryRepository: RecognitionHistoryRepository,
    private val objectInfoRepository: ObjectInfoRepositoryImpl,
) : CollectionSyncService {
    override suspend fun invoke(syncCollectionsData: Boolean, syncRecognitionHistoryData: Boolean): Result<Unit> = runCatching {
        val collectedIds = if (syncCollectionsData) {
            insectInCollectionRepository.getAll().filter { !it.isDeleted }.map { it.serverObjectId }
        } else {
            emptyList()
        }
        val historyIds = if (syncRecognitionHistoryData) {
            recognitionHistoryRepository.getRecognitionHistory()
                .mapNotNull { recognitionHistoryRepository.getRecognitionRecordByTrackingId(it.trackingId) }
                .flatMap { it.recognitionResultsIds }
        } else {
            emptyList()
        }
        val ids = (collectedIds + historyIds).distinct()
        if (ids.isNotEmpty()) objectInfoRepository.getShortObjectInfo(ids).getOrThrow()
    }
}
