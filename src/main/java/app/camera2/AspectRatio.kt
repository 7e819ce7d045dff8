package app.camera2

/** The aspect ratios the capture preview and photo are bound with. */
enum class AspectRatio {
    RATIO_4_3,
    RATIO_16_9,
}
