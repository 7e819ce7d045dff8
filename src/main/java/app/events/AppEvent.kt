/*
 * A closed set of events that screens send through onAction, and because it is sealed, a when over
 * it can cover every case without an else branch.
 */
package app.events

// Events / Actions
sealed interface AppEvent {
    data object SystemBackClicked : AppEvent
    data object SignInWithGoogleClicked : AppEvent
    data class SignInWithFacebookClicked(val activityResultRegistryOwner: Any? = null) : AppEvent
    data object ContinueClicked : AppEvent
    data object SignInErrorDismissed : AppEvent
    data object AnimatedSplashFinished : AppEvent
    data object NativeSplashFinished : AppEvent
    data object PrivacyPolicyClicked : AppEvent
    data object TermsOfUseClicked : AppEvent
}
