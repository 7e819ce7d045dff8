package json

/**
 * Qualifiers of the two JSON converter factories: DEFAULT leaves null properties out when encoding,
 * EXPLICIT_NULLS writes them.
 */
enum class JsonNulls {
    DEFAULT,
    EXPLICIT_NULLS,
}
