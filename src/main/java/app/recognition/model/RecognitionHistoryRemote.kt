package app.recognition.model

import objectinfo.Member.ItemInfo

/**
 * Remote recognition history record
 *
 * @property trackingId Client tracking id
 * @property userImage UserImage
 * @property results recognitions data
 */
data class RecognitionHistoryRemote(
    val trackingId: Long,
    val userImage: String?,
    val results: List<ItemInfo>,
)
