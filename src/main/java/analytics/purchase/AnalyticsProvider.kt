package analytics.purchase

/**
 * The analytics services an event can be sent to.
 */
enum class AnalyticsProvider {
    AMPLITUDE,
    APPSFLYER,
    FIREBASE,
}
