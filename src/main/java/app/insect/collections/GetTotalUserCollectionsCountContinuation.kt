/*
 * Returns the Int result of the local data source's insertItem call.
 */
package app.insect.collections

class GetTotalUserCollectionsCountContinuation(
    val repository: CollectionsRepositoryImpl
) {
    suspend fun invokeSuspend(): Int {
        return repository.localDataSource.insertItem()
    }

}
