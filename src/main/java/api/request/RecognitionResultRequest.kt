package api.request

import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding never applies the defaults for lang and droid: every element is required, so input
 * that leaves out "lang" or "droid" is rejected. Encoding always writes all seven elements,
 * defaults included.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.RecognitionResultRequest")
data class RecognitionResultRequest(
    @SerialName("fragments") val fragments: Int,
    @SerialName("sharpness") val sharpness: Double?,
    @SerialName("brightness") val brightness: Double?,
    @SerialName("lang") @Required @Contextual val lang: LangData = LangData.EN,
    @SerialName("prem") val prem: Boolean,
    @SerialName("droid") @Required val droid: Boolean = true,
    @SerialName("ml_id") val mlId: Int?
)
