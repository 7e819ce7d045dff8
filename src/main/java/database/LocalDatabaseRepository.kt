/*
 * Stores recognition history records in the app database through its DAO and maps rows to domain
 * models in both directions. The lists of result ids and probabilities are joined with SEPARATOR
 * into single strings on write, and are split back on read with empty parts dropped. Reads come
 * either as a live Flow of records joined with their object info, or as one snapshot taken from
 * that flow. Dates are stored as epoch milliseconds and come back as Calendar.
 */
package database

import app.database.model.RecognitionHistoryRecordDb
import app.database.model.RecognitionHistoryRecordWithObjectInfoDb
import app.recognition.model.RecognitionHistoryRecord
import app.recognition.model.RecognitionHistoryRecordWithObjectInfo
import insect.identifier.core.database.InsectDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mapper.ObjectInfoMapper
import recognition.history.RecognitionHistoryLocalDataSource
import java.util.Calendar

/**
 * The recognition history in the app's database. The result ids and probabilities of a record are
 * each stored as one string, joined by [SEPARATOR].
 */
class LocalDatabaseRepository(database: InsectDatabase) : RecognitionHistoryLocalDataSource {

    private val dao = database.getFavoriteDao()

    override fun observeAll(): Flow<List<RecognitionHistoryRecordWithObjectInfo>> =
        dao.observeSessions().map { records -> records.map { it.toDomain() } }

    /**
     * Suspends only for the flow's first emission, so it returns the table as it stands at call
     * time.
     */
    override suspend fun getAll(): List<RecognitionHistoryRecordWithObjectInfo> = observeAll().first()

    override suspend fun getByTrackingId(trackingId: Long): RecognitionHistoryRecord? =
        dao.getSessionById(trackingId)?.toDomain()

    override suspend fun insert(record: RecognitionHistoryRecord) {
        dao.insertSession(record.toDb())
    }

    override suspend fun clearAll() {
        dao.deleteAll()
    }

    override suspend fun deleteBefore(timestamp: Long) {
        dao.updateSession(timestamp)
    }

    private fun RecognitionHistoryRecordWithObjectInfoDb.toDomain() = RecognitionHistoryRecordWithObjectInfo(
        id = record.id,
        trackingId = record.trackingId,
        userImage = record.userImage,
        date = calendarOf(record.date),
        firstObjectInfo = objectInfo?.let(ObjectInfoMapper::map),
    )

    /**
     * For example "a|b" reads as [a, b], while an empty string reads as an empty list rather than
     * one empty id. Each probability part must parse as a Float, or toFloat throws.
     */
    private fun RecognitionHistoryRecordDb.toDomain() = RecognitionHistoryRecord(
        id = id,
        trackingId = trackingId,
        userImage = userImage,
        date = calendarOf(date),
        recognitionResultsIds = serverObjectIds.split(SEPARATOR).filter { it.isNotEmpty() },
        recognitionResultsProbability = objectsProbability.split(SEPARATOR)
            .filter { it.isNotEmpty() }
            .mapTo(ArrayList()) { it.toFloat() },
    )

    /**
     * firstServerObjectId is the first result id, or an empty string when there are no results.
     */
    private fun RecognitionHistoryRecord.toDb() = RecognitionHistoryRecordDb(
        id = id,
        trackingId = trackingId,
        userImage = userImage,
        serverObjectIds = recognitionResultsIds.joinToString(SEPARATOR),
        objectsProbability = recognitionResultsProbability.joinToString(SEPARATOR),
        firstServerObjectId = recognitionResultsIds.firstOrNull().orEmpty(),
        date = date.timeInMillis,
    )

    /**
     * The Calendar uses the device's default time zone and locale, with its time set to the stored
     * milliseconds.
     */
    private fun calendarOf(timeInMillis: Long): Calendar =
        Calendar.getInstance().apply { this.timeInMillis = timeInMillis }

    private companion object {
        const val SEPARATOR = "|"
    }
}
