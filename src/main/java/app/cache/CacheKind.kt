package app.cache

/** The language a cached content copy is stored for. */
enum class CacheKind {
    EN,
}
