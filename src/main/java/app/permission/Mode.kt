package app.permission

/**
 * Camera permission status: Ready when granted, else Checked with the rationale flag of the last
 * check.
 */
sealed interface Mode {
    data object Ready : Mode

    data class Checked(val shouldShowRationale: Boolean) : Mode
}
