package app.camera.info

import android.hardware.SensorPrivacyManager
import android.os.Build
import androidx.annotation.RequiresApi

internal object SensorPrivacyCompat {
    /** Whether the device offers the system toggle that turns the camera off. */
    @RequiresApi(Build.VERSION_CODES.S)
    fun supportsCameraToggle(sensorPrivacyManager: SensorPrivacyManager?): Boolean =
        sensorPrivacyManager?.supportsSensorToggle(SensorPrivacyManager.Sensors.CAMERA) == true
}
