package app.events

/**
 * Route of the onboarding screen in the root navigation graph.
 */
object OnboardingRoute {
    const val route = "Onboarding"
}
