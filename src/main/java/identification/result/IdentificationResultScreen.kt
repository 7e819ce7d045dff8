/*
 * Builds the identification result screen: a view model is obtained from Koin with the navigation
 * args, its state is collected and drawn by ResultScreen, and user input goes back through
 * onAction. One-shot events from the view model's state holder are collected and passed to
 * ResultEffect along with the shared sheet state, snackbar host and NavController, so navigation,
 * sheet and snackbar changes run in the UI layer. Purchase results and the system back button are
 * also turned into view model events.
 */
package identification.result

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import effect.CollectEventsUiEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.navargs.IdentificationResultArgs
import app.purchase.BuySubscriptionResult
import app.ui.screens.ResultScreen
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object IdentificationResultScreen {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(
        navController: NavController,
        args: IdentificationResultArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // The args are passed as Koin parameters, so the view model is built with this screen's
        // navigation arguments; koinViewModel keeps the same instance across recompositions.
        val viewModel = koinViewModel<IdentificationResultViewModel> { parametersOf(args) }
        val uiState by viewModel.uiState.state.collectAsState()

        // Remembered so one host survives recomposition; ResultScreen displays its snackbars while
        // ResultEffect posts them.
        val snackbarHostState = remember { SnackbarHostState() }

        ResultScreen(
            state = uiState,
            callbacks = viewModel::onAction,
            snackbarHostState = snackbarHostState,
            content = identifiedItemContent(navController = navController, viewModel = viewModel)
        )

        // Starts hidden; this one state object is shared by the collection picker and
        // ResultEffect, which shows it on OpenCollectionSelectForAddItem and hides it on
        // CloseScreen.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

        // itemsCount is 1 because a single identified item is being added; the sheet's result is
        // handed to the view model through collectionForAddItemSelectedHandler.
        SelectInsectsCollectionBottomSheetProviderImpl.Screen(
            args = null,
            itemsCount = 1,
            sheetState = sheetState,
            navController = navController,
            onResult = collectionForAddItemSelectedHandler(viewModel)
        )

        // Read during composition because a composition local cannot be read inside the event
        // callback; ResultEffect needs it to load the snackbar text.
        val context: Context = LocalContext.current

        CollectEventsUiEffect(viewModel.uiState.getEvents()) { action ->
            ResultEffect(
                scope = this,
                action = action,
                sheetState = sheetState,
                navController = navController,
                snackbarHostState = snackbarHostState,
                context = context,
            )
        }

        // Keyed on the purchase result, so this runs on first composition and again whenever the
        // result changes.
        LaunchedEffect(buySubscriptionResult) {
            // A null result sends no event, so the view model only receives real purchase
            // outcomes.
            if (buySubscriptionResult != null) {
                viewModel.onAction(ResultEvent.BuySubscriptionResultReceived(buySubscriptionResult))
            }
        }

        // Always enabled, so a back press is sent to the view model as SystemBackClicked instead
        // of popping the back stack directly.
        BackHandler(enabled = true) {
            viewModel.onAction(ResultEvent.SystemBackClicked)
        }
    }
}
