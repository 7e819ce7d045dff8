/*
 * Holds an upload timestamp, an image string and short results, all decoded through
 * RecognitionHistoryResponseSerializer.
 */
package api.model.response

import kotlinx.serialization.Serializable

@Serializable(with = RecognitionHistoryResponseSerializer::class)
data class RecognitionHistoryResponse(
    val uploadTs: Long? = null,
    val image: String? = null,
    val results: List<ShortObjectInfoResponse>? = null
)
