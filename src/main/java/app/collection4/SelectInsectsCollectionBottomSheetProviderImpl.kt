/*
 * Shows a modal bottom sheet for choosing a collection, feeding a Koin view model's state into
 * SelectInsectsCollectionScreen and sending the screen's actions back to that model. One-shot
 * events from the model hide the sheet and then either do nothing more, report the chosen
 * collection through onResult, or navigate to the subscription route. Two launched effects tell
 * the model about the item count and about each time the sheet leaves the hidden state. The
 * shorter overload calls the full one.
 */
package app.collection4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.runtime.collectAsState
import app.collection.SelectCollectionMovingArgs
import app.collection.SelectCollectionResult
import app.collection4.screen.SelectInsectsCollectionScreen
import app.collections.ui.CollectionNameMode
import app.collections.ui.showNameDialog
import effect.CollectEventsUiEffect
import androidx.navigation.NavController
import analytics.subscription.DynamicSubscriptionEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object SelectInsectsCollectionBottomSheetProviderImpl {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(
        args: SelectCollectionMovingArgs?,
        itemsCount: Int,
        sheetState: ModalBottomSheetState,
        navController: NavController,
        onResult: (SelectCollectionResult) -> Unit,
    ) {
        // The model is resolved against the current ViewModelStoreOwner and fails fast with
        // error() when none is provided; args is passed as the model's construction parameter.
        val viewModel =
            koinViewModel<SelectInsectCollectionViewModel>(
                viewModelStoreOwner =
                    LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
            ) { parametersOf(args) }
        val uiState by viewModel.state.state.collectAsState()

        // The value is re-read from sheetState.progress through derivedStateOf. For example, a
        // progress of 0.25 gives top corners of 24.dp, and a progress of 1 gives square corners.
        val transition by remember(sheetState) { derivedStateOf { sheetState.progress } }
        // Top corners flatten out as the sheet expands
        val sheetShape =
            RoundedCornerShape((32 * (1f - transition)).dp, (32 * (1f - transition)).dp)

        // Sheet gestures are disabled, so the sheet only moves through programmatic calls such as
        // the hide() calls below. The empty trailing lambda leaves no content behind the sheet.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetShape = sheetShape,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color(0xFFE6E4F6),
            sheetContent = {
                SelectInsectsCollectionScreen(
                    height = null,
                    topCorner = transition,
                    uiState = uiState,
                    onAction = viewModel::onAction,
                )
            },
        ) {}

        // Dismissing sends NewCollectionNameSubmitted with no argument, while confirming passes
        // the entered name, so the model tells the two outcomes apart by that argument.
        if (uiState.showAddNewCollectionDialog) {
            showNameDialog(
                mode = CollectionNameMode.Create,
                onDismiss = { viewModel.onAction(SelectAction.NewCollectionNameSubmitted()) },
                onConfirmName = { viewModel.onAction(SelectAction.NewCollectionNameSubmitted(it)) },
            )
        }

        // Every branch acts only while the sheet is visible, so an event that arrives after the
        // sheet is hidden is dropped.
        CollectEventsUiEffect(eventsFlow = viewModel.state.getEvents()) { event ->
            when (event) {
                NavAction.Close ->
                    if (sheetState.isVisible) {
                        launch { sheetState.hide() }
                    }

                is NavAction.CloseWithResult ->
                    if (sheetState.isVisible) {
                        launch {
                            // onResult runs only after hide() returns. If the coroutine is
                            // cancelled while hiding, the result is not delivered.
                            sheetState.hide()
                            onResult(
                                SelectCollectionResult(
                                    collectionLocalId = event.collectionLocalId,
                                    isNew = event.isNew,
                                ),
                            )
                        }
                    }

                is NavAction.OpenSubs -> {
                    if (sheetState.isVisible) {
                        launch {
                            sheetState.hide()
                            // The route string comes from serializing the event's source.
                            navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source))
                        }
                    }
                }

            }
        }

        // This runs on first composition and again whenever itemsCount changes.
        LaunchedEffect(itemsCount) {
            viewModel.onAction(SelectAction.ItemsCountChanged(itemsCount = itemsCount))
        }

        // Notify the view model each time the sheet becomes visible
        LaunchedEffect(Unit) {
            // Mapping currentValue to a visible flag and dropping repeats makes SheetShown fire
            // once for each change from hidden to shown, not on moves between shown states. It
            // also fires at start if the sheet is already showing.
            snapshotFlow {
                sheetState.currentValue
            }.map { it != ModalBottomSheetValue.Hidden }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        viewModel.onAction(SelectAction.SheetShown)
                    }
                }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(
        sheetState: ModalBottomSheetState,
        navController: NavController,
        onResult: (SelectCollectionResult) -> Unit,
    ) {
        // Passes null moving args and an itemsCount of 1.
        Screen(null, 1, sheetState, navController, onResult)
    }
}
