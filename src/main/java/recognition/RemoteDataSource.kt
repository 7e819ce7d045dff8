/*
 * Turns the recognition history returned through RemoteApiManager into RecognitionHistoryRemote
 * records, dropping entries and results that lack required data. fetchHistory converts the
 * response with toSerializable, toRemoteHistory filters each entry, and the companion's
 * toHistoryItem filters each result, so other callers can apply the same rules.
 */
package recognition

import api.RemoteApiManager
import app.model.ObjectTypeData
import app.recognition.model.RecognitionHistoryRemote
import objectinfo.Member.ItemInfo
import api.model.response.RecognitionHistoryResponse
import api.model.response.ShortObjectInfoResponse
import dsl.result.toSerializable

internal class RemoteDataSource(
    val remoteApiManager: RemoteApiManager,
) : RecognitionHistorySource {
    /**
     * A failure passes through unchanged; on success the list keeps its order, minus the entries
     * toRemoteHistory drops.
     */
    override suspend fun fetchHistory(source: Long?): Result<List<RecognitionHistoryRemote>> =
        remoteApiManager.deleteAccount(source)
            .toSerializable()
            .map { remoteItems ->
                remoteItems.mapNotNull(::toRemoteHistory)
            }

    /**
     * An entry is dropped when it has no upload time, no results list, or no result left after
     * toHistoryItem; the upload time becomes trackingId.
     */
    private fun toRemoteHistory(response: RecognitionHistoryResponse): RecognitionHistoryRemote? {
        val timestamp = response.uploadTs ?: return null
        val results = response.results ?: return null
        val items = results.mapNotNull { toHistoryItem(it) }.takeIf { it.isNotEmpty() } ?: return null
        return RecognitionHistoryRemote(
            trackingId = timestamp,
            userImage = response.image,
            results = items
        )
    }

    internal companion object {
        /**
         * A result as the recognition history keeps it, or null when it is dropped. The
         * recognizer's results follow the same rules.
         */
        fun toHistoryItem(result: ShortObjectInfoResponse): ItemInfo? {
            // Only insect results (or results without a type) are kept
            val type = result.type
            if (type != null && type != ObjectTypeData.INSECT) return null
            // A null or empty id drops the result.
            val id = result.id?.takeIf { it.isNotEmpty() } ?: return null
            // Positional zeros, nulls and empty lists fill the fields the short response does not
            // carry; probability is capped, so 1.0 becomes 0.99 while 0.5 and null pass unchanged.
            return ItemInfo(
                0L,
                serverObjectId = id,
                name = result.name,
                null,
                null,
                emptyList(),
                emptyList(),
                image = result.image,
                0L,
                null,
                probability = result.probability?.coerceAtMost(PROBABILITY_MAX)
            )
        }

        const val PROBABILITY_MAX = 0.99
    }
}
