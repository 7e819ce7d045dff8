package app.domain.model

/**
 * An app version name, such as "1.2.3".
 */
data class AppVersion(val value: String)
