/*
 * Returns the item count in user collections from the local data source alone.
 */
package app.insect.collections

class GetTotalItemsInUserCollectionsCountContinuation(
    val repository: CollectionsRepositoryImpl
) {
    suspend fun invokeSuspend(): Int {
        return repository.localDataSource.getItemsInUserCollectionsCount()
    }

}
