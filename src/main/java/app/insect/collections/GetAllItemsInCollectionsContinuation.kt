package app.insect.collections

import app.collections.model.ItemEntry

class GetAllItemsInCollectionsContinuation(
    val repository: CollectionsRepositoryImpl
) {
    /**
     * Reads items from the local data source only, with no network call.
     */
    suspend fun invokeSuspend(): List<ItemEntry> {
        return repository.localDataSource.getAllItemsInCollections()
    }

}
