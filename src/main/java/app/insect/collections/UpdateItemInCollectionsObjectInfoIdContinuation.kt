/*
 * Calls getItemsBetween on the local data source with the old and new object info ids, discarding
 * the result.
 */
package app.insect.collections

class UpdateItemInCollectionsObjectInfoIdContinuation(
    val repository: CollectionsRepositoryImpl,
    val oldObjectInfoId: Long,
    val newObjectInfoId: Long
) {
    suspend fun invokeSuspend(): Unit {
        repository.localDataSource.getItemsBetween(oldObjectInfoId, newObjectInfoId)
        return Unit
    }

}
