package app.camera.info

import app.recognition.model.CameraInfoPair

/**
 * The device cameras and whether camera access is blocked or a flash unit exists.
 */
interface CameraInfoSource {
    suspend fun getCameraInfo(): Result<CameraInfoPair>

    /** True when the camera is turned off by the system privacy toggle. */
    fun isCameraBlocked(): Boolean

    fun hasFlashUnit(): Boolean
}
