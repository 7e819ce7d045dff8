package identification.result

import app.camera.CameraAnalytics

/**
 * Why a photo could not be identified, as the result screen shows it.
 */
enum class RecognitionError {
    BLUR,
    DARK,
    BRIGHT,
    SMALL,
    NOT_A_INSECT,
}

/** The camera-error analytics value of this error. */
fun RecognitionError.toAnalyticsError(): CameraAnalytics.CameraError = when (this) {
    RecognitionError.BLUR -> CameraAnalytics.CameraError.BLURRY
    RecognitionError.DARK -> CameraAnalytics.CameraError.DARK
    RecognitionError.BRIGHT -> CameraAnalytics.CameraError.BRIGHT
    RecognitionError.SMALL -> CameraAnalytics.CameraError.SMALL
    RecognitionError.NOT_A_INSECT -> CameraAnalytics.CameraError.NOT_INSECT
}

/**
 * A recognition failure caused by the photo itself, which the result screen shows as a
 * [RecognitionError].
 */
sealed class RecognitionException : Exception() {
    class Blur : RecognitionException()
    class Dark : RecognitionException()
    class Bright : RecognitionException()
    class Small : RecognitionException()
    class NotAnInsect : RecognitionException()
}
