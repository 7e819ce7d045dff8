/*
 * States of a recognition request: idle, loading, success with a result list, or an error holding
 * either a recognition error or a throwable.
 */
package identification.result

sealed class RecognitionState {
    data object Idle : RecognitionState()

    data object Loading : RecognitionState()

    data class Success(
        val results: List<IdentificationUi>,
    ) : RecognitionState()

    sealed class ErrorState : RecognitionState() {
        data class RecognizeError(val error: RecognitionError) : ErrorState()

        data class OtherError(val throwable: Throwable) : ErrorState()
    }
}
