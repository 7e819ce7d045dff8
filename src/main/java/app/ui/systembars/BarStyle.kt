package app.ui.systembars

/**
 * Appearance of a system bar: LIGHT or DARK.
 */
enum class BarStyle {
    LIGHT,
    DARK
}
