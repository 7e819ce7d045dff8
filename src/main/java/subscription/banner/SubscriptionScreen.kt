package subscription.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.navigation.ScreenRoute
import app.ui.browser.openInBrowser
import app.ui.components.SubscriptionCloseButton
import effect.CollectEventsUiEffect
import app.ui.page.StateScreen
import app.ui.util.findActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import subscription.navigation.SubscriptionArgs
import subscription.navigation.SubscriptionRoute

object DynamicSubscriptionDestination {

    @Composable
    fun Screen(
        navController: NavController,
        args: SubscriptionArgs,
    ) {
        // parametersOf(args) is how args reach the view model's definition as its first parameter.
        val viewModel: LanbeNexViewModel = koinViewModel { parametersOf(args) }
        val uiState by viewModel.uiState.collectAsState()
        StateScreen(
            uiState = uiState,
            onEvent = viewModel::onAction,
        )
        val context = LocalContext.current
        CollectEventsUiEffect(
            viewModel.uiEffects(),
        ) { event ->
            when (event) {
                SubscriptionStrategy.Close -> {
                    navController.popBackStack()
                }
                is SubscriptionStrategy.Error -> {
                    // findActivity needs this composable hosted inside an Activity context.
                    context.findActivity().openInBrowser(event.message)
                }
                is SubscriptionStrategy.Purchased -> {
                    // hand the purchase result back to the screen below
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("BuySubscriptionResult", event.token)
                    // The result is written before popping, while the previous entry is still on
                    // the back stack. A missing previous entry skips the write silently.
                    navController.popBackStack()
                }
                SubscriptionStrategy.Success -> {
                    // Drops the subscription destination and everything above it, so Back cannot
                    // return to this screen after success.
                    navController.navigate(ScreenRoute.Empty) {
                        popUpTo(SubscriptionRoute.route()) {
                            inclusive = true
                        }
                    }
                }
            }
        }
        // This is always drawn in the non-premium style. Closing goes through the view model
        // instead of popping directly.
        SubscriptionCloseButton(
            isPremium = false,
            onClose = { viewModel.onClose() },
        )
    }
}
