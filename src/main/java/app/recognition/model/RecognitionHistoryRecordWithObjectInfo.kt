package app.recognition.model

import objectinfo.Member.ItemInfo
import java.util.Calendar

/**
 * Recognition history record with the first item information
 *
 * @property id ID of the record.
 * @property trackingId Client tracking id
 * @property userImage UserImage
 * @property date Date of the record.
 * @property firstObjectInfo Information about the first recognized item.
 */
data class RecognitionHistoryRecordWithObjectInfo(
    val id: Long,
    val trackingId: Long,
    val userImage: String?,
    val date: Calendar,
    val firstObjectInfo: ItemInfo?,
)
