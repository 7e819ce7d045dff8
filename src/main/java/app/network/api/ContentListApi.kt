package app.network.api

import api.model.response.RalvaRixResponse
import api.model.response.ExploreContentItemResponse
import api.request.ExploreContentRequest
import markers.Tracked
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ContentListApi {
    /**
     * The caller supplies the full URL, and the response is always parsed as RalvaRixResponse.
     */
    @GET
    @Tracked
    suspend fun fetchPageByUrl(
        @Url url: String
    ): RalvaRixResponse

    @POST("/content/contentList")
    suspend fun fetchContentList(
        @Body body: ExploreContentRequest
    ): List<ExploreContentItemResponse>
}
