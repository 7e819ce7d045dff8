/*
 * Posts search requests to the content service: a plain search and a grouped search, which take
 * different request types but are both read into the same SearchResponse type.
 */
package app.network.api

import api.model.response.SearchResponse
import api.request.SearchGroupRequest
import api.request.SearchRequest
import markers.MethodAnnotation
import retrofit2.http.Body
import retrofit2.http.POST

interface ContentSearchApi {
    @POST("/content/search")
    @MethodAnnotation
    suspend fun searchContent(
        @Body body: SearchRequest
    ): SearchResponse

    @POST("/content/search/group")
    @MethodAnnotation
    suspend fun searchContentGroup(
        @Body body: SearchGroupRequest
    ): SearchResponse
}
