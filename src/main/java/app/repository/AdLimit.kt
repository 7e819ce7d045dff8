package app.repository

/**
 * A limit as reported to analytics.
 */
sealed interface AdLimit {
    data object Unlimited : AdLimit

    data class Limited(val value: Int) : AdLimit
}
