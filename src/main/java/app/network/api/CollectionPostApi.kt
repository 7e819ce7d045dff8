/*
 * Declares only the POST side of the collections path, sending a CollectionsRequest body and
 * reading the reply as CollectionsResponse.
 */
package app.network.api

import api.model.response.CollectionsResponse
import api.request.CollectionsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CollectionPostApi {
    @POST("/yard/v1/collections")
    suspend fun postCollections(
        @Body body: CollectionsRequest
    ): CollectionsResponse
}
