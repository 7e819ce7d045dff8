/*
 * Holds one entry of a successful recognition: either a no-match marker or an identified object
 * with its tracking, probability and image data.
 */
package identification.result

import java.util.UUID

import app.recognition.model.MlModelId

sealed class IdentificationUi {
    data object NoMatchesUi : IdentificationUi()

    data class IdentifyObjectUi(
        val trackingId: Long,
        val serverObjectId: String,
        val collectionLocalIdToAdd: UUID?,
        val probability: Double?,
        val userImage: String?,
        val fromHistory: Boolean,
        val mlId: MlModelId?,
        ) : IdentificationUi()
}
