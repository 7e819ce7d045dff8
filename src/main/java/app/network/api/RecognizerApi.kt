/*
 * Declares recognizer calls. Each one except the image download sends a caller-supplied Long in
 * the x-recognition-ts header. The config call returns a RecognizerConfigResponse, and the other
 * calls return no body.
 */
package app.network.api

import api.model.response.RecognizerConfigResponse
import api.request.RecognitionConfigRequest
import api.request.RecognizerMetricRequest
import markers.Tracked
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface RecognizerApi {
    @POST("/recognizer2/config")
    suspend fun fetchRecognizerConfig(
        @Header("x-recognition-ts") trackingTs: Long,
        @Body body: RecognitionConfigRequest,
    ): RecognizerConfigResponse

    @GET
    @Tracked
    suspend fun downloadRecognizerImage(
        @Url url: String
    )

    @Multipart
    @POST("/images/big-image")
    suspend fun uploadBigImage(
        @Header("x-recognition-ts") trackingTs: Long,
        @Part data: MultipartBody.Part,
    )

    @POST("/recognizer2/metric")
    suspend fun sendRecognizerMetric(
        @Header("x-recognition-ts") trackingTs: Long,
        @Body body: RecognizerMetricRequest,
    )

    @POST("/recognizer2/cancel")
    suspend fun cancelRecognition(
        @Header("x-recognition-ts") trackingTs: Long,
    )
}
