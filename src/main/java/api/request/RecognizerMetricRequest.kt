package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recognition timing metric: which step it measures and the time it was taken, in epoch
 * milliseconds.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.RecognizerMetricRequest")
data class RecognizerMetricRequest(
    val metric: String,
    val time: Long,
)
