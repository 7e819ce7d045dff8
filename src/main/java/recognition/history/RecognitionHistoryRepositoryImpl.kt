/*
 * Keeps a local recognition history in step with a remote source and exposes it to callers. Reads
 * and writes go to localDataSource, with suspending calls moved to the IO dispatcher, while
 * observeRecognitionHistory returns the local flow directly. saveRecognition and updateHistory
 * build records the same way: trackingId doubles as the record's epoch-millisecond date, and only
 * the first three result items are kept. updateHistory fetches the last 60 days remotely, inserts
 * entries whose trackingId is not stored yet, then prunes older local records. restoreHistory
 * wipes the local store first so the fetch rebuilds it.
 */
package recognition.history

import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionHistoryRecord
import app.recognition.model.RecognitionHistoryRecordWithObjectInfo
import app.recognition.model.RecognitionInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import recognition.RecognitionHistorySource
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class RecognitionHistoryRepositoryImpl(
    private val localDataSource: RecognitionHistoryLocalDataSource,
    private val remoteDataSource: RecognitionHistorySource,
) : RecognitionHistoryRepository {
    override fun observeRecognitionHistory(): Flow<List<RecognitionHistoryRecordWithObjectInfo>> =
        localDataSource.observeAll()

    override suspend fun getRecognitionHistory(): List<RecognitionHistoryRecordWithObjectInfo> =
        withContext(Dispatchers.IO) { localDataSource.getAll() }

    override suspend fun getRecognitionRecordByTrackingId(trackingId: Long): RecognitionHistoryRecord? =
        withContext(Dispatchers.IO) { localDataSource.getByTrackingId(trackingId) }

    override suspend fun saveRecognition(
        input: RecognitionInput,
        content: RecognitionContent
    ) {
        withContext(Dispatchers.IO) {
            // Only the first three content items are kept, in their given order, and a null
            // probability becomes 0f, so items with probabilities 0.9, null, 0.4 and 0.2 store the
            // first three ids and [0.9f, 0.0f, 0.4f].
            localDataSource.insert(
                RecognitionHistoryRecord(
                    id = 0,
                    trackingId = input.trackingId,
                    userImage = content.userImage,
                    date = Calendar.getInstance().apply {
                        // The trackingId is read as milliseconds since the epoch, so the record's
                        // date is the moment the trackingId encodes.
                        timeInMillis = input.trackingId
                    },
                    recognitionResultsIds = content.items.take(3).map { it.serverObjectId },
                    recognitionResultsProbability = content.items.take(3).mapTo(ArrayList()) { (it.probability ?: 0.0).toFloat() },
                )
            )
        }
    }

    override suspend fun clearHistory() {
        withContext(Dispatchers.IO) {
            localDataSource.clearAll()
        }
    }

    override suspend fun restoreHistory(): Result<Unit> {
        // Clearing runs before the fetch, so if fetchHistory fails the local history stays empty
        // and that failure Result is returned.
        clearHistory()
        return updateHistory()
    }

    override suspend fun updateHistory(): Result<Unit> = withContext(Dispatchers.IO) {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -60)
        }
        // The cutoff is the current time minus 60 calendar days, in epoch milliseconds, and is
        // passed to fetchHistory.
        val afterTimestamp = calendar.timeInMillis
        Timber.tag("RecognitionHistory").d("updateHistory: afterTs=${Date(afterTimestamp)}")
        // The trailing map discards the fetched list so callers get Result<Unit>, with any fetch
        // failure carried through unchanged.
        remoteDataSource.fetchHistory(afterTimestamp)
            .onSuccess { resultSize ->
                var insertedCount = 0
                withContext(Dispatchers.IO) {
                    // An entry is inserted only when no local record has its trackingId, so
                    // repeated syncs add no duplicates; with 5 fetched entries of which 2 already
                    // exist, insertedCount ends at 3.
                    resultSize.forEach { data ->
                        if (localDataSource.getByTrackingId(data.trackingId) == null) {
                            insertedCount++
                            localDataSource.insert(
                                RecognitionHistoryRecord(
                                    id = 0,
                                    trackingId = data.trackingId,
                                    userImage = data.userImage,
                                    date = Calendar
                                        .getInstance()
                                        .apply {
                                            timeInMillis = data.trackingId
                                        },
                                    recognitionResultsIds = data.results.take(3)
                                        .map { it.serverObjectId },
                                    recognitionResultsProbability = data.results.take(3)
                                        .mapTo(ArrayList()) { (it.probability ?: 0.0).toFloat() },
                                )
                            )
                        }
                    }
                    Timber.tag("RecognitionHistory").d("updateHistory: resultSize=${resultSize.size} insertedCount=${insertedCount}")
                }
                // Records older than 60 days are dropped from the local store
                val deleteBefore = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -60)
                }.timeInMillis
                // This cutoff is recomputed slightly later than afterTimestamp, and pruning runs
                // only after a successful fetch, so a failed fetch leaves stored records
                // untouched.
                localDataSource.deleteBefore(deleteBefore)
            }
            .map { }
    }
}
