package app.domain.model

/**
 * The unit system for sizes. The account settings label both imperial systems alike.
 */
enum class ThemeMode {
    IMPERIAL_US,
    IMPERIAL,
    METRIC,
}
