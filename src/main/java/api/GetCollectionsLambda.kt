package api

import api.model.response.CollectionResponse

/**
 * Returns the collections and the server's sync timestamp. A null ts asks for all collections.
 */
internal class GetCollectionsLambda(
    private val manager: RemoteApiManagerImpl,
    private val ts: String?
) : suspend () -> Pair<List<CollectionResponse>?, String?> {

    override suspend fun invoke(): Pair<List<CollectionResponse>?, String?> {
        val response = manager.apiService.fetchCollections(ts)
        return Pair(response.data?.collections, response.ts)
    }
}
