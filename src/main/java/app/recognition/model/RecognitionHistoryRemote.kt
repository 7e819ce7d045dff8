package app.recognition.model

import java.util.ArrayList

/**
 * Remote recognition history record
 *
 * @property trackingId Client tracking id
 * @property userImage UserImage
 * @property results recognitions data
 */
internal data class RecognitionHistoryRemote(
    val trackingId: Long,
    val userImage: String?,
    val results: ArrayList<RecognitionDomainOutput>,
)
