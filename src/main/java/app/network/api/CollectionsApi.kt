/*
 * Reads and writes the same collections path: the GET passes ts as a query parameter and the POST
 * sends a request body, and both return CollectionsResponse.
 */
package app.network.api

import api.model.response.CollectionsResponse
import api.request.CollectionsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectionsApi {
    /**
     * When ts is null, Retrofit leaves the query parameter out, so the request goes to the bare
     * path.
     */
    @GET("/yard/v1/collections")
    suspend fun fetchCollections(
        @Query("ts") ts: String?
    ): CollectionsResponse

    @POST("/yard/v1/collections")
    suspend fun postCollections(
        @Body body: CollectionsRequest
    ): CollectionsResponse
}
