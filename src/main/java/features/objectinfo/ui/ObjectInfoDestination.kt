/*
 * Builds the object info screen. A view model created from the navigation arguments supplies state
 * to CollectionScreen, and user actions flow back through onAction. One-shot events are collected
 * and handed to ObjectInfoEffects. A collection-picker bottom sheet shares its sheet state, which
 * starts hidden, with those effects. A purchase result from navigation is forwarded to the view
 * model through ObjectInfoBuyResultEffects.
 */
package features.objectinfo.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import app.collections.objectinfo.ObjectInfoArgs
import app.profile.ui.CollectionScreen
import app.purchase.BuySubscriptionResult
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal object ObjectInfoDestination {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(navController: NavController, args: ObjectInfoArgs, buyResult: BuySubscriptionResult?) {
        val selectCollectionBottomSheetProvider = SelectInsectsCollectionBottomSheetProviderImpl
        // The args are passed as Koin parameters, so the view model is built for this screen's
        // object.
        val viewModel: ObjectInfoViewModel = koinViewModel { parametersOf(args) }
        val uiState = viewModel.uiState.state.collectAsState()
        val listState = rememberLazyListState()
        val snackbarState = remember { SnackbarHostState() }
        CollectionScreen(
            state = uiState.value,
            onAction = viewModel::onAction,
            lazyListState = listState,
            snackbarHostState = snackbarState,
        )
        // One sheet state object, starting hidden, is shared by the bottom sheet provider and the
        // effects.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // The collection picked in the sheet goes back to the view model.
        selectCollectionBottomSheetProvider.Screen(
            args = null,
            itemsCount = 1,
            sheetState = sheetState,
            navController = navController,
        ) { result ->
            viewModel.onAction(ObjectEvent.CollectionForAddItemSelected(result))
        }
        val context = LocalContext.current
        val events = viewModel.uiState.getEvents()
        // Keyed on the sheet state, controller and context, so the effects object is rebuilt only
        // when one of them changes; the snackbar state is itself remembered once and needs no key.
        val actionsHandle = remember(sheetState, navController, context) { ObjectInfoEffects(navController, context, sheetState, snackbarState)::invoke }
        // Each collected action runs in the collector's scope, which the effects use to launch
        // sheet and snackbar animations.
        CollectEventsUiEffect(eventsFlow = events) { action -> actionsHandle(this, action) }
        // Remembered without keys, so the handler keeps the view model seen on first composition.
        val buyResultHandle = remember { ObjectInfoBuyResultEffects(viewModel)::invoke }
        // Keyed on buyResult, so the handler runs on first composition and again whenever a
        // different result arrives, including null.
        LaunchedEffect(buyResult) {
            buyResultHandle.invoke(buyResult)
        }
    }
}
