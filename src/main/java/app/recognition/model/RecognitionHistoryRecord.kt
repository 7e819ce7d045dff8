package app.recognition.model

import java.util.ArrayList
import java.util.Calendar

/**
 * Recognition history record with item ids and no item information
 *
 * @property id ID of the record.
 * @property trackingId Client tracking id
 * @property userImage UserImage
 * @property date Date of the record.
 * @property recognitionResultsIds ID of the recognized items.
 * @property recognitionResultsProbability Probabilities of the recognition results.
 */
data class RecognitionHistoryRecord(
    val id: Long,
    val trackingId: Long,
    val userImage: String?,
    val date: Calendar,
    val recognitionResultsIds: List<String>,
    val recognitionResultsProbability: ArrayList<Float>,
)
