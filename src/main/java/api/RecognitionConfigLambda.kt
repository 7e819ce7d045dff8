/*
 * Wraps one recognizer-config fetch as a suspend function object: constructing it only captures
 * the manager, id and request, and nothing reaches the network until invoke runs.
 */
package api

import api.model.response.RecognizerConfigResponse
import api.request.RecognitionConfigRequest

internal class RecognitionConfigLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val recognitionId: Long,
    private val configRequest: RecognitionConfigRequest
) : suspend () -> RecognizerConfigResponse {

    /**
     * Sends both the id and the config body.
     */
    override suspend fun invoke(): RecognizerConfigResponse {
        return manager.recognitionApiService.fetchRecognizerConfig(recognitionId, configRequest)
    }
}
