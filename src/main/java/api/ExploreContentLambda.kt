package api

import api.model.response.ExploreContentItemResponse
import api.request.ExploreContentRequest

/**
 * Asks for the feed in the request's default language.
 */
internal class ExploreContentLambda(
    private val manager: RemoteApiManagerImpl
) : suspend () -> List<ExploreContentItemResponse> {

    override suspend fun invoke(): List<ExploreContentItemResponse> {
        return manager.apiService.fetchContentList(ExploreContentRequest())
    }
}
