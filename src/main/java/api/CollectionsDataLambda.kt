package api

import api.model.response.CollectionsDataResponse

/**
 * Fetches every collection (no ts) and returns only the response's data part.
 */
internal class CollectionsDataLambda(
    private val manager: RemoteApiManagerImpl
) : suspend () -> CollectionsDataResponse? {

    override suspend fun invoke(): CollectionsDataResponse? {
        return manager.apiService.fetchCollections(null).data
    }
}
