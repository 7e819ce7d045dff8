package app.insect.collections

class GetAllItemsInCollectionsContinuation(
    val repository: CollectionsRepositoryImpl
) {
    /**
     * Reads ids from the local data source only, with no network call.
     */
    suspend fun invokeSuspend(): List<Long> {
        return repository.localDataSource.getAllItemsInCollections()
    }

}
