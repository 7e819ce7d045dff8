/*
 * Loads recognition history entries through the manager's API service, as a one-shot suspend
 * lambda.
 */
package api

import api.model.response.RecognitionHistoryResponse
import api.request.HistoryRequest

/**
 * A null after asks for the whole history.
 */
internal class RecentHistoryLambda(
    private val manager: RemoteApiManagerImpl,
    private val after: Long?
) : suspend () -> List<RecognitionHistoryResponse> {

    override suspend fun invoke(): List<RecognitionHistoryResponse> {
        // The after timestamp goes into a HistoryRequest unchanged.
        return manager.apiService.fetchRecentHistory(HistoryRequest(after))
    }
}
