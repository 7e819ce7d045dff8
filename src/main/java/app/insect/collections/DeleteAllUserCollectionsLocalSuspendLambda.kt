/*
 * Deletes every user collection from local storage only, scheduling no remote update.
 */
package app.insect.collections

internal class DeleteAllUserCollectionsLocalSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
) {
    suspend operator fun invoke() {
        repository.localDataSource.deleteAllUserCollections()
    }
}
