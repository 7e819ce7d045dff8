/*
 * One-argument callback whose case number picks the job: parse a limit string, compute a fixed
 * offset from a Density, or apply a zoom ratio to a CameraSession. The captured object must match
 * the case's type.
 */
package app.data.repository

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.camera2.CameraSession
import kotlin.math.roundToInt

class ConfigValueHandler(
    private val captured: Any,
    private val caseId: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> RemoteConfigRepositoryImpl.parseLimit((captured as RemoteConfigRepositoryImpl), p1 as String)
            1 -> {
                val density = captured as Density
                // 12.dp is converted with the given density and rounded, so a density of 2.0 gives
                // IntOffset(0, 24).
                IntOffset(0, with(density) { 12.dp.toPx() }.roundToInt())
            }
            else -> {
                // Round to one decimal place
                val value = ((p1 as Float) * 10).roundToInt() / 10f
                val session = captured as CameraSession
                val camera = session.camera
                // With no camera, the rounded value is dropped and zoomState stays unchanged.
                // Otherwise 1.26, for example, becomes 1.3 and is then clamped to zoomRange.
                if (camera != null) {
                    val clamped = value.coerceIn(session.zoomRange)
                    session.zoomState.value = clamped
                    camera.cameraControl.setZoomRatio(clamped)
                }
                Unit
            }
        }
    }
}
