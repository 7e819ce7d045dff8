package app.recognition.model

/**
 * Device measurements sent with the config request: the time of a network round trip and of
 * compressing the test image, in milliseconds (-1 when the round trip failed).
 */
data class ErrorData(
    val networkTimeMs: Long,
    val cpuTimeMs: Long,
)
