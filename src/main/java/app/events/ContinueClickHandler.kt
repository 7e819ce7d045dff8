/*
 * Marks the first launch complete, then sends OpenMain to premium users and OpenSubs with the
 * onboarding source to everyone else, so both paths record completion.
 */
package app.events

import app.purchase.SubsSource

class ContinueClickHandler(
    private val viewModel: OnboardingViewModel,
) {

    suspend fun handle() {
        viewModel.onboardingFirstLaunchRepository.complete()
        if (viewModel.premiumStateRepository.isPremium()) {
            with(viewModel) { sendEvent(OnboardingAction.OpenMain) }
        } else {
            with(viewModel) { sendEvent(OnboardingAction.OpenSubs(SubsSource.ONBOARDING)) }
        }
    }
}
