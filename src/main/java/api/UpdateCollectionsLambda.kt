package api

import api.request.CollectionsDataRequest
import api.request.CollectionsRequest
import java.util.ArrayList

internal class UpdateCollectionsLambda(
    private val manager: RemoteApiManagerImpl,
    private val collections: ArrayList<*>
) : suspend () -> AuthorizationResponse? {

    /**
     * Sends the collections through the login endpoint and returns only the response's data part.
     */
    override suspend fun invoke(): AuthorizationResponse? {
        return manager.apiService.login(CollectionsRequest(CollectionsDataRequest(collections))).data
    }
}
