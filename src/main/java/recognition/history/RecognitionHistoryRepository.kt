package recognition.history

import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionHistoryRecord
import app.recognition.model.RecognitionHistoryRecordWithObjectInfo
import app.recognition.model.RecognitionInput
import kotlinx.coroutines.flow.Flow

/**
 * The user's recognition history: stored locally and refreshed from the server.
 */
interface RecognitionHistoryRepository {

    fun observeRecognitionHistory(): Flow<List<RecognitionHistoryRecordWithObjectInfo>>

    suspend fun getRecognitionHistory(): List<RecognitionHistoryRecordWithObjectInfo>

    /** The stored record with all its result ids and probabilities, or null if none has this tracking id. */
    suspend fun getRecognitionRecordByTrackingId(trackingId: Long): RecognitionHistoryRecord?

    suspend fun saveRecognition(input: RecognitionInput, content: RecognitionContent)

    suspend fun clearHistory()

    suspend fun updateHistory(): Result<Unit>

    /** Replaces the local history with the account's on the server (clears it, then updates it). */
    suspend fun restoreHistory(): Result<Unit>
}
