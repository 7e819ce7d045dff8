package recognition.history

import app.recognition.model.RecognitionHistoryRecord
import app.recognition.model.RecognitionHistoryRecordWithObjectInfo
import kotlinx.coroutines.flow.Flow

/**
 * The recognition history kept on the device.
 */
interface RecognitionHistoryLocalDataSource {
    fun observeAll(): Flow<List<RecognitionHistoryRecordWithObjectInfo>>

    suspend fun getAll(): List<RecognitionHistoryRecordWithObjectInfo>

    suspend fun getByTrackingId(trackingId: Long): RecognitionHistoryRecord?

    suspend fun insert(record: RecognitionHistoryRecord)

    suspend fun clearAll()

    /** Deletes the records dated before [timestamp], in epoch milliseconds. */
    suspend fun deleteBefore(timestamp: Long)
}
