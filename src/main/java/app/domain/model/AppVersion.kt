package app.domain.model

/**
 * An app version name, such as "1.2.3".
 */
data class AppVersion(val value: String) {
    /** The first number of the version name, or null when it is not a number. */
    val major: Int? get() = value.split('.').getOrNull(0)?.toIntOrNull()

    /** The second number of the version name, or null when there is none. */
    val minor: Int? get() = value.split('.').getOrNull(1)?.toIntOrNull()
}
