/*
 * Fetches the recognizer result for one recognition id as a suspend function object; the id and
 * result request captured at construction are passed on unchanged each time invoke runs.
 */
package api

import api.model.response.RecognizerResultResponse
import api.request.RecognitionResultRequest

internal class RecognitionResultLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val recognitionId: Long,
    private val resultRequest: RecognitionResultRequest
) : suspend () -> RecognizerResultResponse {

    override suspend fun invoke(): RecognizerResultResponse {
        // Goes through recognizerImageApi, not recognitionApiService.
        return manager.recognizerImageApi.fetchRecognizerResult(recognitionId, resultRequest)
    }
}
