package recognition

import app.recognition.model.RecognitionHistoryRemote

interface RecognitionHistorySource {
    /**
     * value is nullable: null asks for the whole history.
     */
    suspend fun fetchHistory(value: Long?): Result<List<RecognitionHistoryRemote>>
}
