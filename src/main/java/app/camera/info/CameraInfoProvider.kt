/*
 * Collects the JPEG output sizes of each front- and back-facing camera through the Camera2
 * CameraManager and groups them into a front/back pair. getCameraInfo lets one caller at a time
 * through a mutex; it returns a stored success or runs queryCameraInfo and stores whatever result
 * came back, so a stored failure is queried again on the next call. isCameraBlocked checks the
 * system camera privacy toggle by noting the camera app op, and hasFlashUnit asks the package
 * manager for the flash feature.
 */
package app.camera.info

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.SensorPrivacyManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Process
import androidx.core.app.AppOpsManagerCompat
import app.recognition.model.CameraType
import app.recognition.model.CameraInfo
import app.recognition.model.CameraInfoPair
import app.recognition.model.Resolution
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog

class CameraInfoProvider(private val context: Context) : CameraInfoSource {

    class CameraInfoException(
        message: String,
        throwable: Throwable,
    ) : Exception(message, throwable)

    private val mutex = Mutex()
    private var cachedResult: Result<CameraInfoPair>? = null

    /**
     * The lock is held across the query, so concurrent first callers wait for one query instead of
     * each starting their own.
     */
    override suspend fun getCameraInfo(): Result<CameraInfoPair> = mutex.withLock {
        val cached = cachedResult
        // Only a success ends the lookup here; a cached failure falls through and is replaced by a
        // fresh query.
        if (cached != null && cached.isSuccess) return@withLock cached

        queryCameraInfo().also { result ->
            cachedResult = result
        }
    }

    override fun isCameraBlocked(): Boolean {
        // Below Android 12 the camera privacy toggle is not checked, so the camera is reported as
        // not blocked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false

        val sensorPrivacyManager = context.getSystemService(SensorPrivacyManager::class.java)
        if (!SensorPrivacyCompat.supportsCameraToggle(sensorPrivacyManager)) return false

        // A null or empty op name, or any throw while resolving it, makes the check report not
        // blocked.
        val op = try {
            AppOpsManagerCompat.permissionToOp(Manifest.permission.CAMERA)
                ?.takeIf { it.isNotEmpty() }
                ?: return false
        } catch (e: Throwable) {
            AppLog.error(e)
            return false
        }

        // A failing app-op query counts as not allowed
        val mode = try {
            (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .noteOpNoThrow(op, Process.myUid(), context.packageName)
        } catch (e: Throwable) {
            1
        }

        // Only MODE_ALLOWED counts as unblocked; every other mode, including the fallback from a
        // failed query, reports blocked.
        return mode != AppOpsManager.MODE_ALLOWED
    }

    override fun hasFlashUnit(): Boolean {
        // This is one device-wide feature flag and is not tied to a particular camera id.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private fun queryCameraInfo(): Result<CameraInfoPair> {
        // runCatching turns any exception from the CameraManager calls into a failed Result
        // instead of letting it escape.
        val result = runCatching {
            val front = arrayListOf<CameraInfo>()
            val back = arrayListOf<CameraInfo>()

            val cameraManager = context
                .getSystemService(Context.CAMERA_SERVICE) as CameraManager

            for (cameraId in cameraManager.cameraIdList) {
                val characteristics =
                    cameraManager.getCameraCharacteristics(cameraId)

                // A camera with no stream configuration map gives an empty list here and is
                // skipped below.
                val supportedResolutions = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?.getOutputSizes(ImageFormat.JPEG)
                    .orEmpty()

                // Sizes are normalized so width is the shorter side, e.g. 4032x3024 becomes
                // Resolution(3024, 4032).
                val resolutions = supportedResolutions
                    .map {
                        if (it.width < it.height) Resolution(it.width, it.height)
                        else Resolution(it.height, it.width)
                    }

                // maxBy and minBy throw on an empty list, so this skip must stay ahead of them.
                if (resolutions.isEmpty()) continue

                // Width is the shorter side after normalization; on ties the first size in the
                // list wins.
                val maxRes = resolutions.maxBy { it.width }
                val minRes = resolutions.minBy { it.width }

                // Facing values other than front or back, including null, match no branch and the
                // camera is dropped.
                when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT ->
                        front += CameraInfo(
                            type = CameraType.FRONT,
                            supportedResolutions = resolutions,
                            maxResolution = maxRes,
                            minResolution = minRes
                        )

                    CameraCharacteristics.LENS_FACING_BACK ->
                        back += CameraInfo(
                            type = CameraType.BACK,
                            supportedResolutions = resolutions,
                            maxResolution = maxRes,
                            minResolution = minRes
                        )
                }
            }

            CameraInfoPair(front, back)
        }

        // The failure is logged wrapped in CameraInfoException, but the returned Result still
        // carries the original exception.
        result.exceptionOrNull()?.let {
            AppLog.error(
                CameraInfoException(
                    "Get Camera info exception",
                    it
                )
            )
        }

        return result
    }
}
