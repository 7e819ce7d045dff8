package app.analytics

/**
 * Analytics events of the onboarding screen.
 */
interface OnboardingAnalyticEvents {
    enum class Provider {
        GOOGLE,
        FACEBOOK,
    }

    fun trackPage(page: Int)

    fun trackSearch()

    fun trackSearchContinue()

    fun trackSignIn(provider: Provider)
}
