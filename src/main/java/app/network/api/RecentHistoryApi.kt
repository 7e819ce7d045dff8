/*
 * Posts a HistoryRequest to the history path and reads the reply as a list of
 * RecognitionHistoryResponse items.
 */
package app.network.api

import api.model.response.RecognitionHistoryResponse
import api.request.HistoryRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface RecentHistoryApi {
    @POST("/history/resents")
    suspend fun fetchRecentHistory(
        @Body body: HistoryRequest
    ): List<RecognitionHistoryResponse>
}
