/*
 * Lists the capture steps the camera screen can be in: idle, a pending shot with its target file,
 * capturing, and processing.
 */
package app.camera.state

import java.io.File

sealed class CaptureState {

    /**
     * Groups the capturing and processing steps.
     */
    abstract class ActiveCaptureState : CaptureState()

    object IdleState : CaptureState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    object PhotoProcessingState : ActiveCaptureState() {
        override fun toString(): String {
            return "PhotoProcessing"
        }
    }

    object CapturingState : ActiveCaptureState() {
        override fun toString(): String {
            return "Capturing"
        }
    }

    /**
     * Carries the file that the requested photo should be written to.
     */
    data class CapturePhoto(
        val file: File
    ) : CaptureState()
}
