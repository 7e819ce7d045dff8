/*
 * Serializable request sending net and cpu values, make, marker, version and camera resolutions.
 * net and cpu have no defaults, so decoding needs their keys even when null, while make falls back
 * to Android.
 */
package api.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Optional fields are always written, even when they hold their default values.
@OptIn(ExperimentalSerializationApi::class)
@Serializable @SerialName("insect.identifier.core.api.model.request.RecognitionConfigRequest") data class RecognitionConfigRequest(
    val net: Long?,

    val cpu: Long?,

    @EncodeDefault val make: String = "Android",

    @EncodeDefault val marker: String? = null,

    @EncodeDefault val version: String? = null,

    @EncodeDefault val camera: List<CameraResolutionRequest>? = null
) {
    /**
     * One camera resolution as width and height, both required.
     */
    @Serializable @SerialName("insect.identifier.core.api.model.request.RecognitionConfigRequest.CameraResolutionRequest") data class CameraResolutionRequest(val width: Int, val height: Int)
}
