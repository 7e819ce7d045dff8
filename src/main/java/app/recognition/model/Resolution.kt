package app.recognition.model

/** A camera output size in pixels, width being the shorter side. */
data class Resolution(
    val width: Int,
    val height: Int,
)
