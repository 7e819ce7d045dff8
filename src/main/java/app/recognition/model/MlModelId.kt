package app.recognition.model

/** The recognition model that produced a result; [id] is its ml_id on the wire. */
enum class MlModelId(val id: Int) {
    PLANT_ID(1),
    AIBY(2),
}
