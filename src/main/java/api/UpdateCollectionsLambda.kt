package api

import api.model.response.CollectionsResponse
import api.request.CollectionRequest
import api.request.CollectionsDataRequest
import api.request.CollectionsRequest

internal class UpdateCollectionsLambda(
    private val manager: RemoteApiManagerImpl,
    private val collections: List<CollectionRequest>
) : suspend () -> CollectionsResponse {

    /**
     * Posts the collections through the explicit-nulls service and returns the whole response.
     */
    override suspend fun invoke(): CollectionsResponse {
        return manager.apiServiceExplicitNulls.postCollections(CollectionsRequest(CollectionsDataRequest(collections)))
    }
}
