package usecase

import app.insect.collections.InsectCollectionRepository
import objectinfo.repository.ObjectInfoRepositoryImpl
import recognition.history.RecognitionHistoryRepository

/**
 * Loads the object info missing from the local store for the insects kept in collections (not
 * deleted) and for the results in the recognition history, and links each collected insect to its info.
 */
class SyncObjectInfoInCollectionsAndHistoryUseCase(
    private val insectInCollectionRepository: InsectCollectionRepository,
    private val recognitionHistoryRepository: RecognitionHistoryRepository,
    private val objectInfoRepository: ObjectInfoRepositoryImpl,
) : CollectionSyncService {
    override suspend fun invoke(syncCollectionsData: Boolean, syncRecognitionHistoryData: Boolean): Result<Unit> = runCatching {
        val collected = if (syncCollectionsData) insectInCollectionRepository.getAll().filter { !it.isDeleted } else emptyList()
        val collectedIds = collected.map { it.serverObjectId }
        val historyIds = if (syncRecognitionHistoryData) {
            recognitionHistoryRepository.getRecognitionHistory()
                .mapNotNull { recognitionHistoryRepository.getRecognitionRecordByTrackingId(it.trackingId) }
                .flatMap { it.recognitionResultsIds }
        } else {
            emptyList()
        }
        val ids = (collectedIds + historyIds).distinct()
        if (ids.isNotEmpty()) {
            val infoByServerId = objectInfoRepository.getShortObjectInfo(ids).getOrThrow().associateBy { it.serverObjectId }
            // Each collected insect is linked to its stored info, which gives its row its names and image.
            collected.forEach { item ->
                infoByServerId[item.serverObjectId]?.let { insectInCollectionRepository.updateItemInCollectionsObjectInfoId(it.id, item.id) }
            }
        }
    }
}
