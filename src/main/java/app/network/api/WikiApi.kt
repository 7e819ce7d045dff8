/*
 * Fetches wiki content in two ways: fetchWikiByUrl reads ObjectInfoResponse from a URL the caller
 * builds, and fetchWikiRefs posts a WikiRefRequest and returns a list of reference items.
 */
package app.network.api

import api.model.response.ObjectInfoResponse
import api.model.response.WikiRefItemResponse
import api.request.WikiRefRequest
import markers.MethodAnnotation
import markers.Tracked
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface WikiApi {
    @GET
    @Tracked
    suspend fun fetchWikiByUrl(
        @Url url: String
    ): ObjectInfoResponse

    @POST("/content/wikiRef")
    @MethodAnnotation
    suspend fun fetchWikiRefs(
        @Body body: WikiRefRequest
    ): List<WikiRefItemResponse>
}
