package api

import api.request.RecognitionConfigRequest

internal class RecognitionConfigLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val recognitionId: Long,
    private val configRequest: RecognitionConfigRequest
) : suspend () -> UploadRecognitionConfigResOld? {

    /**
     * Sends both the id and the config body. A null response reaches the caller as is.
     */
    override suspend fun invoke(): UploadRecognitionConfigResOld? {
        return manager.recognitionApiService.getRecognitionConfig(recognitionId, configRequest)
    }
}
