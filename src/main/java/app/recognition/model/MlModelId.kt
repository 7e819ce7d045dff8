package app.recognition.model

/** The recognition model that produced a result. */
enum class MlModelId {
    PLANT_ID,
    AIBY,
}
