/*
 * One-shot onboarding events; the screen turns each one into navigation, an in-app browser tab, or
 * sending the app to the background.
 */
package app.events

import app.mvi.UiEvent
import app.purchase.SubsSource

sealed interface OnboardingAction : UiEvent {
    data class OpenUrlInApp(val url: String) : OnboardingAction
    data object HideApp : OnboardingAction
    data object OpenMain : OnboardingAction
    data class OpenSubs(val source: SubsSource) : OnboardingAction
}
