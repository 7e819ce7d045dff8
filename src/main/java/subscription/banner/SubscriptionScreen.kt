/*
 * Shows the dynamic subscription screen. A LanbeNexViewModel created with the screen's args
 * renders its state through StateScreen. Its one-off events are turned into navigation, opening a
 * link, or returning a purchase result to the previous screen.
 */
package subscription.banner

import analytics.subscription.DynamicSubscriptionArgs
import analytics.subscription.DynamicSubscriptionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.main.MainRoute
import app.ui.util2.openInBrowser
import effect.CollectEventsUiEffect
import app.ui.page.StateScreen
import app.ui.util.findActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object DynamicSubscriptionDestination {

    @Composable
    fun Screen(
        navController: NavController,
        args: DynamicSubscriptionArgs,
    ) {
        val viewModel: LanbeNexViewModel = koinViewModel { parametersOf(args) }
        val uiState by viewModel.uiState.state.collectAsState()
        StateScreen(
            uiState = uiState,
            onEvent = viewModel::onAction,
        )
        // The context is read here because a CompositionLocal can only be read during composition,
        // not inside the event lambda.
        val context = LocalContext.current
        CollectEventsUiEffect(
            viewModel.uiState.getEvents(),
        ) { event ->
            when (event) {
                BannerEvent.Dismiss -> {
                    navController.popBackStack()
                }
                is BannerEvent.OpenTerms -> {
                    context.findActivity().openInBrowser(event.url)
                }
                is BannerEvent.Purchase -> {
                    // hand the purchase result back to the screen below
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("BuySubscriptionResult", event.result)
                    // The result is stored before popping, because after the pop
                    // previousBackStackEntry would refer to another entry. With no previous entry
                    // the result is dropped and the pop still happens.
                    navController.popBackStack()
                }
                BannerEvent.Free -> {
                    // Navigates to the main route and removes every entry up to and including the
                    // one matching this route pattern, so Back does not return here.
                    navController.navigate(MainRoute.route) {
                        popUpTo(DynamicSubscriptionEvent.EVENT.routePattern()) {
                            inclusive = true
                        }
                    }
                }
            }
        }
    }
}
