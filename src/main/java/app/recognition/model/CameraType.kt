package app.recognition.model

/** Which way a camera faces. */
enum class CameraType {
    FRONT,
    BACK,
}
