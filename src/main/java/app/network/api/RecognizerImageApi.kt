/*
 * Declares recognizer image traffic: a multipart frame upload indexed by the fra query value, a
 * raw byte upload, and a result fetch that carries the same x-recognition-ts header as the upload.
 */
package app.network.api

import api.model.response.RecognizerResultResponse
import api.request.RecognitionResultRequest
import markers.MethodAnnotation
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface RecognizerImageApi {
    @Multipart
    @POST("/recognizer2/image")
    suspend fun uploadRecognizerImage(
        @Header("x-recognition-ts") trackingTs: Long,
        @Query("fra") fraIndex: Int,
        @Part data: MultipartBody.Part,
    )

    /**
     * The RequestBody is sent as it is, so its content type comes from how the caller built it.
     */
    @POST("/images/bytes15k")
    suspend fun uploadBytes(
        @Body body: RequestBody,
    )

    @POST("/recognizer2/result")
    @MethodAnnotation
    suspend fun fetchRecognizerResult(
        @Header("x-recognition-ts") trackingTs: Long,
        @Body body: RecognitionResultRequest,
    ): RecognizerResultResponse
}
