package app.ui.lambdas

/**
 * Which way a pager navigation button moves.
 */
enum class PagerDirection {
    Previous,
    Next,
}
