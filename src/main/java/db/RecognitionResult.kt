package db

import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput

/**
 * State of the current recognition run. A Loading input with trackingId -1 means no run has been
 * requested yet.
 */
sealed class RecognitionResult {
    abstract val input: RecognitionInput

    data class Loading(
        override val input: RecognitionInput = RecognitionInput(-1),
    ) : RecognitionResult()

    data class Success(
        override val input: RecognitionInput,
        val output: RecognitionContent,
    ) : RecognitionResult()

    data class Failure(
        override val input: RecognitionInput,
        val throwable: Throwable,
    ) : RecognitionResult()
}
