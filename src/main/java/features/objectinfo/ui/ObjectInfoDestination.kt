package features.objectinfo.ui

import N2.n_2
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import app.collections.objectinfo.ObjectInfoArgs
import app.profile.ui.CollectionScreen
import app.purchase.BuySubscriptionResult
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import y0.K2_2

internal object ObjectInfoDestination {
    @Composable
    fun Screen(navController: n_2, args: ObjectInfoArgs, buyResult: BuySubscriptionResult?) {
        val selectCollectionBottomSheetProvider = SelectInsectsCollectionBottomSheetProviderImpl
        // args go to Koin as a parameter, so the view model is built for this object.
        val viewModel: ObjectInfoViewModel = koinViewModel { parametersOf(args) }
        val uiState = viewModel.uiState.state.collectAsState()
        val listState = rememberLazyListState()
        val snackbarState = remember { K2_2() }
        CollectionScreen(
            state = uiState.value,
            onAction = viewModel::onAction,
            listState = listState,
            snackbarState = snackbarState,
        )
        // One sheet state object, starting with false, is shared by the bottom sheet provider and
        // the effects.
        val sheetState = c(false)
        // The local id of the collection picked in the sheet goes back to the view model.
        selectCollectionBottomSheetProvider.showScreen(sheetState, navController) { localId ->
            viewModel.onAction(ObjectInfoActionUi.OnObjectAddedToCollection(localId))
        }
        val context = LocalContext.current
        val events = viewModel.uiState.events()
        // Rebuilt when sheetState, navController or context changes; snackbarState stays the same
        // because it is remembered.
        val actionsHandle = remember(sheetState, navController, context) { ObjectInfoEffects(navController, context, sheetState, snackbarState)::invoke }
        effect.CollectEventsUiEffect(actionsHandle = actionsHandle)
        val buyResultHandle = remember { ObjectInfoBuyResultEffects(viewModel)::invoke }
        // Runs again each time buyResult changes, including to null, and passes the new value to
        // the handler.
        LaunchedEffect(buyResult) {
            buyResultHandle.invoke(buyResult)
        }
    }
}
