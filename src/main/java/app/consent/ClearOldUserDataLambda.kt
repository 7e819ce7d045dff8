package app.consent

class ClearOldUserDataLambda(
    private val interactor: UserDataInteractorImpl,
) {
    suspend operator fun invoke() {
        // Hidden items are left out, so their object info is removed unless history still
        // references it.
        val collectedItemIds = interactor.insectInCollectionRepository.getAll()
            .filter { !it.isHidden }
            .map { it.id }
            .toSet()
        val preservedAttachedObjectsIds = interactor.recognitionHistoryRepository.getAll()
            .flatMap { it.recognitionResultsIds }
            .toSet()
        // Only object info not in this union of ids is removed.
        interactor.objectInfoRepository.removeUnused(collectedItemIds + preservedAttachedObjectsIds)
    }
}
