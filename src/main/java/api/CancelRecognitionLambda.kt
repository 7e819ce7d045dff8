/*
 * Asks the recognition service to cancel one recognition, by its id, when invoked.
 */
package api

internal class CancelRecognitionLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val recognitionId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.recognitionApiService.cancelRecognition(recognitionId)
    }
}
