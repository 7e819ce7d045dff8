package app.recognition.model

/**
 * A camera info.
 *
 * @property type The type of the camera.
 * @property supportedResolutions The supported resolutions of the camera.
 * @property maxResolution The maximum resolution of the camera.
 * @property minResolution The minimum resolution of the camera.
 */
data class CameraInfo(
    val type: CameraType,
    val supportedResolutions: List<Resolution>,
    val maxResolution: Resolution,
    val minResolution: Resolution,
)
