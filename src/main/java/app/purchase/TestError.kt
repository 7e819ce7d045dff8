package app.purchase

/** An identification error picked in the test-error dialog of the capture screen. */
enum class TestError {
    IMAGE_TOO_BLURRY,
    IMAGE_TOO_DARK,
    IMAGE_TOO_BRIGHT,
    IMAGE_TOO_SMALL,
    NO_INSECT,
    NO_INTERNET_CONNECTION,
    OTHER_ERROR,
}
