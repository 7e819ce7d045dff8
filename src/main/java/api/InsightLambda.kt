package api

import api.model.response.RalvaRixResponse
import api.request.InsightRequest

/**
 * Reads the article from the ref URL of its feed entry.
 */
internal class InsightLambda(
    private val manager: RemoteApiManagerImpl,
    private val request: InsightRequest
) : suspend () -> RalvaRixResponse {

    override suspend fun invoke(): RalvaRixResponse {
        return manager.apiService.fetchPageByUrl(request.contentRef)
    }
}
