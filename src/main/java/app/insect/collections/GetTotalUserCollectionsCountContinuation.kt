package app.insect.collections

class GetTotalUserCollectionsCountContinuation(
    val repository: CollectionsRepositoryImpl
) {
    suspend fun invokeSuspend(): Long {
        return repository.localDataSource.insertItem()
    }

}
