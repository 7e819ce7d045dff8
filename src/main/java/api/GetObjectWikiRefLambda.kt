/*
 * Fetches wiki references for the objects named in a WikiRefRequest, as a one-shot suspend lambda
 * bound to the API manager.
 */
package api

import api.model.response.WikiRefItemResponse
import api.request.WikiRefRequest

internal class GetObjectWikiRefLambda(
    private val manager: RemoteApiManagerImpl,
    private val request: WikiRefRequest
) : suspend () -> List<WikiRefItemResponse> {

    override suspend fun invoke(): List<WikiRefItemResponse> {
        return manager.apiService.fetchWikiRefs(request)
    }
}
