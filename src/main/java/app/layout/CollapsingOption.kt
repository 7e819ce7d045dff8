package app.layout

/**
 * How the collapsing toolbar follows the content's scrolling. With [offsetEnabled] the toolbar
 * expands again only once the content's own offset is back at its start.
 */
enum class CollapsingOption(val offsetEnabled: Boolean) {
    ExitUntilCollapsed(true),
}
