/*
 * Hosts the crop-image screen in navigation by building a view model from the route args, drawing
 * cropScreen from its collected state and sending user actions back to it. One-shot events from
 * the view model drive navigation: closing the screen, opening the identification result,
 * unwinding the whole capture flow, or opening the subscription route. A purchase result handed in
 * from outside is passed back to the view model as an action each time it changes, which closes
 * the loop started by the subscription event.
 */
package app.insect.crop

import analytics.subscription.DynamicSubscriptionEvent
import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.crop.cropScreen
import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.CropInsectImageArgs
import app.navargs.IdentificationResultArgs
import app.navargs.IdentificationResultArgsDescriptor
import app.purchase.BuySubscriptionResult
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object CropInsectImageDestination {

    @Composable
    fun Screen(
        navController: NavController,
        args: CropInsectImageArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // The route args reach the view model's construction as Koin parameters, so it starts with
        // the image data this screen was opened with.
        val viewModel =
            koinViewModel<CropImageViewModel> { parametersOf(args) }
        // collectAsState recomposes on each new state value, and cropScreen redraws from that
        // snapshot.
        val viewState by viewModel.state.state.collectAsState()

        cropScreen(viewState, viewModel::onAction)

        // Navigation is driven by emitted events rather than by state, so each request is handled
        // when it arrives and not replayed from a stored state value on recomposition.
        CollectEventsUiEffect(viewModel.state.getEvents()) { event ->
                when (event) {
                    CropScreenEvent.CloseScreen -> {
                        navController.popBackStack()
                    }

                    is CropScreenEvent.OpenIdentificationResult -> {
                        // The result route carries both the cropped and the original image, the
                        // image source and the optional collection id; testError is always null
                        // from this screen.
                        val route = IdentificationResultArgsDescriptor
                            .buildRoute(
                                IdentificationResultArgs(
                                    croppedImageFile = event.croppedImageFile,
                                    originalImageFile = event.originalImageFile,
                                    source = event.imageSource,
                                    collectionLocalIdToAdd = event.collectionLocalIdToAdd,
                                    testError = null,
                                )
                            )
                        navController.navigate(
                            route = route,
                        ) {}
                    }

                    CropScreenEvent.CloseIdentifyScreens -> {
                        // The capture destination's route pattern is the target for popping back.
                        val route = CaptureInsectArgsDescriptor.routePattern()
                        // Pops the capture screen and everything above it, this crop screen included.
                        navController
                            .popBackStack(
                                route = route,
                                inclusive = true,
                                saveState = false
                            )
                    }

                    is CropScreenEvent.OpenSubs -> {
                        // The event's source is serialized into the subscription route, so the
                        // paywall learns where it was opened from.
                        val route = DynamicSubscriptionEvent.EVENT
                            .serialize(event.source)

                        navController.navigate(
                            route = route,
                        )
                    }
                }
            }

        // Keyed on the result, so this reruns only when a different result arrives; a null result
        // does nothing.
        LaunchedEffect(
            key1 = buySubscriptionResult
        ) {
            if (buySubscriptionResult != null) {
                viewModel
                    .onAction(
                        CropImageAction
                            .BuySubscriptionResultReceived(
                                result = buySubscriptionResult
                            )
                    )
            }
        }
    }
}
