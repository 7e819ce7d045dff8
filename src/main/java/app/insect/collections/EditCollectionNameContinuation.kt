package app.insect.collections

class EditCollectionNameContinuation(
    val repository: CollectionsRepositoryImpl,
    val collectionId: Long,
    val name: String
) {
    suspend fun invokeSuspend(): Unit {
        // Saves the rename locally, then schedules a sync with the scheduler's default arguments.
        repository.localDataSource.updateUserCollectionName(
            collectionId, name, synced = false
        )
        repository.workDataSource.scheduleCollectionsUpdate()
        return Unit
    }

}
