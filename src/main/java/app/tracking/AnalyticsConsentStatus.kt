package app.tracking

/**
 * The consent status as reported to analytics.
 */
enum class AnalyticsConsentStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED,
    OBTAINED,
}
