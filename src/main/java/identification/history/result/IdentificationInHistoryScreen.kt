package identification.history.result

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import collection.SelectCollectionBottomSheetProvider
import effects.EffectHandler
import insect.identifier.R
import kotlinx.coroutines.launch
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import navargs.IdentificationInHistoryArgs
import app.ui.objectinfo.ObjectInfoInResultScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.purchase.BuySubscriptionResult
import analytics.subscription.DynamicSubscriptionEvent
import app.ui.result.ResultScreen
import y0.K2_2

object IdentificationInHistoryScreen {

    @Composable
    fun Content(
        navController: NavController,
        args: IdentificationInHistoryArgs,
        item: BuySubscriptionResult?,
        objectInfoInResultScreenProvider: ObjectInfoInResultScreen = ObjectInfoInResultScreen,
        selectCollectionBottomSheetProvider: SelectCollectionBottomSheetProvider = SelectCollectionBottomSheetProvider,
    ) {
        // args go in as Koin parameters, so the view model is built for this history entry.
        val viewModel: IdentificationInHistoryViewModel = koinViewModel(
            parameters = { parametersOf(args) }
        )

        val state by viewModel.uiStateHolder.state.collectAsState()
        // Remembered so ResultScreen and the snackbar effect below share one instance across
        // recompositions.
        val snackbarHostState = remember { K2_2() }

        ResultScreen(
            uiState = state,
            onAction = viewModel::onAction,
            dialogState = snackbarHostState
        ) { uiState, paddingValues, scrollBehavior, onAction ->
            HistoryResultContent(
                modifier = Modifier.padding(paddingValues),
                discoveries = uiState.historyState,
                scrollBehavior = scrollBehavior,
                navController = navController,
                onAction = onAction
            )
        }

        // One holder shared by the sheet provider and the add and close effect branches below.
        val addingToCollection = androidx.compose.material.c(false)
        selectCollectionBottomSheetProvider(
            sheetState = addingToCollection,
            navController = navController,
            addItemsToCollections = viewModel::onAddItemsToCollections
        )

        val context = LocalContext.current

        EffectHandler(
            handler = viewModel.uiStateHolder.effects,
            effectFunction = { action ->
                when (action) {
                    // While d() is true, a repeated request does nothing.
                    HistoryAction.OpenCollectionSelectForAddItem -> if (!addingToCollection.d()) {
                        launch { addingToCollection.e() }
                    }
                    HistoryAction.ShowItemAddedToCollectionSnackbar -> launch {
                        // Both calls run in one coroutine, so the dismiss always comes before the
                        // new message.
                        snackbarHostState.a()?.dismiss()
                        snackbarHostState.c(context.getString(R.string.identification_added_to))
                    }
                    is HistoryAction.OpenNewCapture -> {
                        // Only the source is passed on; the second capture argument is always null
                        // here.
                        navController.navigate(
                            CaptureInsectArgsDescriptor.createRoute(CaptureInsectArgs(action.source, null))
                        )
                    }
                    is HistoryAction.OpenSubs -> {
                        navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(action.source))
                    }
                    HistoryAction.CloseScreen -> {
                        // While d() is true, closing goes to the sheet holder; only otherwise is
                        // n() called on the navController.
                        if (addingToCollection.d()) {
                            launch { addingToCollection.c() }
                        } else {
                            navController.n()
                        }
                    }
                }
            }
        )

        // Keyed on item, so the view model gets each new subscription result again; null is
        // ignored.
        LaunchedEffect(
            key1 = item,
            block = {
                if (item != null) {
                    viewModel.onResultFromSubs(item)
                }
            }
        )

        BackHandler(enabled = false) {
            viewModel.onBackPressed()
        }
    }
}
