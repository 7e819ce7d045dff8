/*
 * Composable entry for the history screen. It gets the history view model and a floating banner
 * view model from Koin and passes both states to BannerContent. User actions go back through
 * onAction and bannerDispatch. Each SnapHistoryEvent the history view model emits is turned into a
 * NavController call inside CollectEventsUiEffect.
 */
package history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.IdentificationInHistoryArgs
import app.navargs.IdentificationInHistoryArgsDescriptor
import analytics.subscription.DynamicSubscriptionEvent
import app.purchase.SubsSource
import app.ui.BannerContent
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import lanbenex.FloatingBannerPlateViewModel

object SnapHistoryDestination {
    @Composable
    fun Screen(
        navController: NavController,
    ) {
        val viewModel = koinViewModel<SnapHistoryViewModel>()
        // collectAsState recomposes the screen each time the delegate's state changes, so
        // BannerContent always draws the latest items.
        val uiState by viewModel.mviDelegate.state.collectAsState()

        val plateViewModel = koinViewModel<FloatingBannerPlateViewModel>()
        val bannerState by plateViewModel.store.state.collectAsState()

        BannerContent(
            uiState = uiState,
            onAction = viewModel::onAction,
            bannerState = bannerState,
            bannerDispatch = plateViewModel::onAction,
        )

        // Each of the four SnapHistoryEvent types maps to one navigation call, and CloseScreen
        // pops the back stack with navigateUp.
        CollectEventsUiEffect(viewModel.mviDelegate.getEvents()) {
            when (it) {
                is SnapHistoryEvent.CloseScreen -> {
                    navController.navigateUp()
                }

                is SnapHistoryEvent.OpenCaptureIdentify -> {
                    // The event's source, SNAP_HISTORY unless set otherwise, goes into the route,
                    // and the second CaptureInsectArgs value is passed as null.
                    navController.navigate(CaptureInsectArgsDescriptor.buildRoute(CaptureInsectArgs(it.source, null)))
                }

                is SnapHistoryEvent.OpenIdentificationHistoryResult -> {
                    navController.navigate(
                        IdentificationInHistoryArgsDescriptor.buildRoute(IdentificationInHistoryArgs(it.trackingId))
                    )
                }

                is SnapHistoryEvent.OpenSubs -> {
                    // The route uses SubsSource.SNAP_HISTORY written here rather than the event's
                    // own source field.
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(SubsSource.SNAP_HISTORY))
                }
            }
        }
    }
}
