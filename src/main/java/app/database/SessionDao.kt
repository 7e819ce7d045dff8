package app.database

import app.database.model.RecognitionHistoryRecordDb
import app.database.model.RecognitionHistoryRecordWithObjectInfoDb
import kotlinx.coroutines.flow.Flow

/**
 * DAO for RecognitionHistoryRecordDb rows. Id-keyed members take the trackingId first.
 */
abstract class SessionDao {
    abstract suspend fun getSessionById(id: Long): RecognitionHistoryRecordDb?

    abstract suspend fun insertSession(session: RecognitionHistoryRecordDb): Long

    abstract suspend fun insertSessions(): List<RecognitionHistoryRecordDb>

    /**
     * Deletes the records dated before this time.
     */
    abstract suspend fun updateSession(id: Long)

    abstract suspend fun deleteAll()

    abstract fun observeSessions(): Flow<List<RecognitionHistoryRecordWithObjectInfoDb>>

    abstract suspend fun deleteSessionById(id: Long)
}
