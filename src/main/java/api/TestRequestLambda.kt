/*
 * Uploads 1536 freshly generated random bytes as an octet-stream body through recognizerImageApi
 * on every invoke; the response is discarded and nothing is returned.
 */
package api

import kotlin.random.Random
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class TestRequestLambda(
    private val manager: RecognitionRemoteApiManagerImpl
) : suspend () -> Unit {

    override suspend fun invoke() {
        val bytes = ByteArray(1536) // random test payload
        Random.nextBytes(bytes)
        val body = bytes.toRequestBody("application/octet-stream".toMediaType())
        manager.recognizerImageApi.uploadBytes(body)
    }
}
