/*
 * Asks the remote source to delete collections and returns its Result unchanged.
 */
package app.insect.collections

internal class DeleteCollectionsRemoteSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
) {
    suspend operator fun invoke(): Result<Unit> {
        return repository.remoteDataSource.deleteCollections()
    }
}
