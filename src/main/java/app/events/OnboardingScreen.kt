/*
 * Draws onboarding content from the view model's state and sends actions back to it, turns
 * one-shot events into navigation, a custom tab or backgrounding, and reports the splash as
 * finished once the host activity is expanded.
 */
package app.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.main.MainRoute
import analytics.subscription.DynamicSubscriptionEvent
import app.onboarding.OnboardingScreen as OnboardingContent
import effect.CollectEventsUiEffect
import app.ui.components.ContinueButton
import app.ui.util.findActivity
import app.ui.util2.openCustomTab
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel
import state.ExpandedStateProvider

object OnboardingScreen {

    @Composable
    fun Screen(navController: NavController) {
        val viewModel = koinViewModel<OnboardingViewModel>()
        val state by viewModel.stateHolder.state.collectAsState()
        OnboardingContent(state = state, onAction = viewModel::onAction)
        val context = LocalContext.current
        CollectEventsUiEffect(viewModel.stateHolder.getEvents()) { event ->
            when (event) {
                is OnboardingAction.OpenMain -> {
                    navController.navigate(MainRoute.route) {
                        // Popping to 0 with inclusive set clears the whole back stack, so pressing
                        // Back from main cannot return to onboarding.
                        popUpTo(0) { inclusive = true }
                    }
                }

                is OnboardingAction.OpenUrlInApp -> {
                    val activity = context.findActivity()
                    activity.openCustomTab(event.url)
                }

                is OnboardingAction.OpenSubs -> {
                    // launchSingleTop avoids stacking a second subscription screen when that
                    // destination is already on top.
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source)) {
                        launchSingleTop = true
                    }
                }

                OnboardingAction.HideApp -> {
                    // Passing true lets the task move to the back even when this activity is not
                    // the task's root.
                    context.findActivity().moveTaskToBack(true)
                }
            }
        }
        LaunchedEffect(Unit) {
            // Wait until the host activity's flow emits true, if the host provides one
            (context.findActivity() as? ExpandedStateProvider)?.expandedState()?.first { it }
            // If the activity is not an ExpandedStateProvider or returns a null flow, the safe
            // calls skip the wait and this runs at once.
            viewModel.onAction(AppEvent.NativeSplashFinished)
        }
        ContinueButton(
            loading = false,
            onClick = viewModel::handleContinueClicked
        )
    }
}
