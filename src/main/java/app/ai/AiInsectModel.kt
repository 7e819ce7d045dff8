package app.ai

/**
 * The recognition model named by remote config; value is the config string.
 */
enum class AiInsectModel(val value: String) {
    AIBY("aiby"),
    PLANT_ID("plant_id"),
}
