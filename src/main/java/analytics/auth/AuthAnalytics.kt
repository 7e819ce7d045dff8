package analytics.auth

/**
 * Analytics events of the account screen.
 */
interface AuthAnalytics {
    enum class RegistrationType {
        GOOGLE,
        FACEBOOK,
    }

    fun trackAccountScreenView()

    fun trackRegistrationSuccess(type: RegistrationType)
}
