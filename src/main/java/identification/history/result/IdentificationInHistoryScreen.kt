/*
 * Hosts the history result screen. A view model built from the navigation args feeds its state to
 * ResultScreen, whose pages render HistoryResultContent, and user input goes back through
 * onAction. The view model answers with HistoryAction events, which the collector here turns into
 * navigation, showing or hiding the bottom sheet, or a snackbar. The collection picker sheet's
 * visibility decides both whether system back is intercepted and whether CloseScreen hides the
 * sheet or pops the screen. A purchase result passed in from navigation is forwarded to the view
 * model whenever its value changes.
 */
package identification.history.result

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
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import effect.CollectEventsUiEffect
import insect.identifier.R
import kotlinx.coroutines.launch
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.IdentificationInHistoryArgs
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.purchase.BuySubscriptionResult
import analytics.subscription.DynamicSubscriptionEvent
import app.ui.result.ResultScreen

object IdentificationInHistoryScreen {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(
        navController: NavController,
        args: IdentificationInHistoryArgs,
        item: BuySubscriptionResult?,
    ) {
        // The args go to Koin as a parameter, so the view model is created for this particular
        // history entry.
        val viewModel: IdentificationInHistoryViewModel = koinViewModel(
            parameters = { parametersOf(args) }
        )

        val state by viewModel.uiStateHolder.state.collectAsState()
        // Remembered so the same host survives recomposition and is shared by ResultScreen, which
        // displays it, and the event handler below, which posts to it.
        val snackbarHostState = remember { SnackbarHostState() }

        ResultScreen(
            state = state,
            onAction = viewModel::onAction,
            snackbarHostState = snackbarHostState
        ) { identifyObject, pageIndex ->
            HistoryResultContent(
                identifyObject = identifyObject,
                pageIndex = pageIndex,
                navController = navController,
                onAction = viewModel::onAction
            )
        }

        val addingToCollection = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // The sheet is asked to add a single item, and its chosen collection is sent back to the
        // view model as a UiEvent instead of being handled here.
        SelectInsectsCollectionBottomSheetProviderImpl.Screen(
            args = null,
            itemsCount = 1,
            sheetState = addingToCollection,
            navController = navController,
            onResult = { viewModel.onAction(UiEvent.CollectionForAddItemSelected(it)) }
        )

        val context = LocalContext.current

        CollectEventsUiEffect(viewModel.uiStateHolder.getEvents()) { action ->
                when (action) {
                    // While the sheet is visible, a repeated request does nothing.
                    HistoryAction.OpenCollectionSelectForAddItem -> if (!addingToCollection.isVisible) {
                        // show() suspends while the sheet animates, so it needs a launched
                        // coroutine.
                        launch { addingToCollection.show() }
                    }
                    HistoryAction.ShowItemAddedToCollectionSnackbar -> launch {
                        // Dismissing any current snackbar first stops the new message from waiting
                        // behind one still on screen, because showSnackbar suspends while another
                        // is showing.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(context.getString(R.string.identification_added_to))
                    }
                    is HistoryAction.OpenNewCapture -> {
                        // The capture route carries the event's source, and its second argument is
                        // always null from this screen.
                        navController.navigate(
                            CaptureInsectArgsDescriptor.buildRoute(CaptureInsectArgs(action.source, null))
                        )
                    }
                    is HistoryAction.OpenSubs -> {
                        // The subscription route is built by serializing the event's SubsSource.
                        navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(action.source))
                    }
                    HistoryAction.CloseScreen -> {
                        // While the sheet is visible, closing hides it; only otherwise is the screen
                        // popped.
                        if (addingToCollection.isVisible) {
                            launch { addingToCollection.hide() }
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
        }

        // Keyed on item, so the effect runs again only when a different purchase result arrives. A
        // null result is ignored.
        LaunchedEffect(
            key1 = item,
            block = {
                if (item != null) {
                    viewModel.onAction(UiEvent.BuySubscriptionResultReceived(item))
                }
            }
        )

        // Back is intercepted only while the sheet is visible. At other times the system handles
        // it as usual.
        BackHandler(enabled = addingToCollection.isVisible) {
            viewModel.onAction(UiEvent.SystemBackClicked)
        }
    }
}
