package app.consent

class ClearOldUserDataLambda(
    private val interactor: UserDataInteractorImpl,
) {
    suspend operator fun invoke() {
        // Items marked deleted are left out, so their object info is removed unless history still
        // references it.
        val collectedItemIds = interactor.insectInCollectionRepository.getAll()
            .filter { !it.isDeleted }
            .map { it.serverObjectId }
            .toSet()
        val preservedAttachedObjectsIds = interactor.recognitionHistoryRepository.getRecognitionHistory()
            .mapNotNull { interactor.recognitionHistoryRepository.getRecognitionRecordByTrackingId(it.trackingId) }
            .flatMap { it.recognitionResultsIds }
            .toSet()
        // Only object info not in this union of ids is removed.
        interactor.objectInfoRepository.deleteAllOldObjectInfo(collectedItemIds + preservedAttachedObjectsIds)
    }
}
