/*
 * Onboarding screen state, which starts at the home route with sign-in idle.
 */
package app.events

import app.mvi.UiState

data class OnboardingStateUi(
    val contentItem: ScreenRoute = ScreenRoute.HomeRoute,
    val signInState: SignInState = SignInState.Idle,
) : UiState
