package api

import api.request.RecognitionResultRequest

internal class RecognitionResultLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val recognitionId: Long,
    private val resultRequest: RecognitionResultRequest
) : suspend () -> ResultRecognition? {

    override suspend fun invoke(): ResultRecognition? {
        // Goes through recognizerImageApi, not recognitionApiService. A null result reaches the
        // caller.
        return manager.recognizerImageApi.fetchRecognizerResult(recognitionId, resultRequest)
    }
}
