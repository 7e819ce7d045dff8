package app.repository

/**
 * A limit read from remote config: "unlim" or "<n>_lt".
 */
sealed interface CollectionLimit {
    data object Unlimited : CollectionLimit

    data class Limited(val limit: Int) : CollectionLimit
}
