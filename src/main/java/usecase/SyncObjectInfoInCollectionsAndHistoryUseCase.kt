package usecase

import app.insect.collections.CollectionsRepositoryImpl
import objectinfo.repository.ObjectInfoRepositoryImpl
import recognition.history.RecognitionHistoryRepository

/**
 * Loads the object info missing from the local store for the insects kept in collections (not
 * deleted) and for the results in the recognition history, and links each collection item to its
 * stored info, which its collection's list shows.
 */
class SyncObjectInfoInCollectionsAndHistoryUseCase(
    private val insectInCollectionRepository: CollectionsRepositoryImpl,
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
            val infos = objectInfoRepository.getShortObjectInfo(ids).getOrThrow().associateBy { it.serverObjectId }
            collected.forEach { item ->
                val info = infos[item.serverObjectId] ?: return@forEach
                if (item.itemInfo?.id != info.id) insectInCollectionRepository.updateItemInCollectionsObjectInfoId(info.id, item.id)
            }
        }
    }
}
