package app.insect.crop

import N2.n_2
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
import app.purchase.PurchaseRoutes
import app.purchase.SubsSource
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object CropInsectImageDestination {

    @Composable
    fun Screen(
        navController: n_2,
        args: CropInsectImageArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // The view model is built with these crop args as its construction parameters.
        val viewModel =
            koinViewModel<CropImageViewModel> { parametersOf(args) }
        val viewState by viewModel.state.collectAsState()

        cropScreen(viewState, viewModel::onAction)

        viewModel.uiEffects
            .CollectEventsUiEffect { event ->
                when (event) {
                    CropScreenEvent.CloseScreen -> {
                        navController.n()
                    }

                    is CropScreenEvent.OpenIdentificationResult -> {
                        // The route carries both image files, the image source and the optional
                        // collection item id taken from the event.
                        val route = IdentificationResultArgsDescriptor
                            .buildRoute(
                                IdentificationResultArgs(
                                    croppedImageFile = event.croppedImageFile,
                                    originalImageFile = event.originalImageFile,
                                    source = event.imageSource,
                                    collectionItemIdToAdd = event.collectionLocalIdToAdd,
                                )
                            )
                        navController.l(
                            route = route,
                        ) {}
                    }

                    CropScreenEvent.CloseIdentifyScreens -> {
                        val route = CaptureInsectArgsDescriptor.routePattern()
                        // b() runs only when p reports that an entry matching the capture route
                        // was removed; otherwise this event does nothing more.
                        val popped = navController
                            .p(
                                route = route,
                                inclusive = true,
                                saveState = false
                            )
                        if (popped) {
                            navController.b()
                        }
                    }

                    is CropScreenEvent.OpenSubs -> {
                        val route = PurchaseRoutes.c
                            .d(SubsSource.CAMERA_RECOGNITION_LIMITS)

                        navController.m(
                            route = route,
                        )
                    }
                }
            }

        // Keyed on the result, so the block reruns only when a different value arrives. An equal
        // result passed again is not resent, and null means no purchase result yet.
        LaunchedEffect(
            key1 = buySubscriptionResult
        ) {
            if (buySubscriptionResult != null) {
                viewModel
                    .onAction(
                        CropImageActionUi
                            .BuySubscriptionResultReceived(
                                result = buySubscriptionResult
                            )
                    )
            }
        }
    }
}
