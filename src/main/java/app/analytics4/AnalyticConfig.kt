/*
 * Carries three service keys and a set of mandatory event names.
 */
package app.analytics4

data class AnalyticConfig(
    val amplitudeKey: String,
    val appsflyerKey: String,
    val qonversionProjectKey: String,
    val mandatoryAmplitudeEvents: Set<String>
)
