package billing.state

/**
 * Whether the app's main activity is in the foreground.
 */
enum class AppState {
    NOT_INITIALIZED,
    FOREGROUND,
    BACKGROUND,
}
