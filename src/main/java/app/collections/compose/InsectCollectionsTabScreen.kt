/*
 * Shows the Collections tab inside the My insects pager. The page gets the view model from Koin
 * and restores the grid's scroll position from the view model's state. It saves that position
 * again when it leaves composition. The page reacts to floating-button taps that arrive on tabFlow
 * and turns view-model events into navigation. The stateless screen draws the grid and the add
 * dialog, and it tells its caller whether the grid is at the top.
 */
package app.collections.compose

import app.collections.ui.CollectionNameMode
import app.collections.ui.showCollections
import app.collections.ui.showNameDialog
import app.collections2.CollectionsTabAction
import app.collections2.InsectCollectionsTabStateUi
import app.ui.util.rememberEnabled
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import analytics.subscription.DynamicSubscriptionEvent
import app.collections.navigation.InsectCollectionDestination
import app.collections.navigation.InsectsCollectionArgs
import app.collections2.CollectionsTabEvent
import app.collections2.InsectCollectionsTabViewModel
import effect.CollectEventsUiEffect
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import talnonor.TabsTalnoNor

/**
 * This screen holds no state of its own: it draws only what state contains and sends every user
 * action to onAction.
 */
@Composable
fun InsectCollectionsTabScreen(
    state: InsectCollectionsTabStateUi,
    onAction: (CollectionsTabAction) -> Unit,
    onContentScrolledToTop: (Boolean) -> Unit,
    lazyGridState: LazyGridState
) {
    // topMost is read through the rememberEnabled extension on the grid state, and the effect at
    // the end of this function passes it on.
    val topMost by lazyGridState.rememberEnabled()
    showCollections(
        collections = state.collections, onAction = { onAction(it) },
        lazyGirdState = lazyGridState,
        contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 64.dp),
        modifier = Modifier.fillMaxSize()
    )
    // The name dialog appears only while the state flag is set. Confirming sends
    // AddCollectionDialogDismissed with the typed name, and dismissing sends it without one.
    if (state.showAddCollectionDialog) {
        showNameDialog(
            CollectionNameMode.Create,
            onDismiss = {
                onAction(CollectionsTabAction.AddCollectionDialogDismissed())
            },
            onConfirmName = {
                onAction(CollectionsTabAction.AddCollectionDialogDismissed(newName = it))
            }
        )
    }
    // Keyed on topMost, so this effect runs on the first composition and again each time the value
    // changes.
    LaunchedEffect(topMost) {
        onContentScrolledToTop(topMost)
    }
}

/**
 * The Collections page of the My insects tab: the view model's list, the add button of the tab's
 * floating button (which hands the current tab to [tabFlow]) and navigation to a collection or the
 * paywall.
 */
@Composable
fun InsectCollectionsTabPage(
    navController: NavController,
    tabFlow: Flow<TabsTalnoNor>,
    onContentScrolledToTop: (Boolean) -> Unit,
) {
    val viewModel = koinViewModel<InsectCollectionsTabViewModel>()
    // Every new state the view model emits recomposes the page.
    val state by viewModel.uiState.state.collectAsState()
    // The page leaves composition when the pager moves away; the view model keeps the position.
    val lazyGridState = rememberLazyGridState(
        state.initialFirstVisibleItemIndex,
        state.initialFirstVisibleItemScrollOffset,
    )
    // The save happens in onDispose because the pager removes this page from composition.
    // rememberLazyGridState reads its initial values only when it creates the grid state, so this
    // saved index and offset take effect the next time the page is composed.
    DisposableEffect(lazyGridState) {
        onDispose {
            viewModel.onAction(
                CollectionsTabAction.SaveInitialFirstVisibleItemValues(
                    lazyGridState.firstVisibleItemIndex,
                    lazyGridState.firstVisibleItemScrollOffset,
                )
            )
        }
    }

    InsectCollectionsTabScreen(
        state = state,
        onAction = viewModel::onAction,
        onContentScrolledToTop = onContentScrolledToTop,
        lazyGridState = lazyGridState,
    )

    // The collector runs while the page is composed. Every COLLECTIONS emission opens the add
    // dialog through the view model, and other tabs are ignored.
    LaunchedEffect(tabFlow) {
        tabFlow.collect { tab ->
            if (tab == TabsTalnoNor.COLLECTIONS) {
                viewModel.onAction(CollectionsTabAction.AddCollectionBtnClicked)
            }
        }
    }

    // OpenCollection goes to the route built from the collection's local id. OpenSubs goes to the
    // subscription route serialized from the event's source.
    CollectEventsUiEffect(viewModel.uiState.getEvents()) { event ->
        when (event) {
            is CollectionsTabEvent.OpenCollection -> navController.navigate(
                InsectCollectionDestination.buildRoute(InsectsCollectionArgs(event.collectionLocalId))
            )

            is CollectionsTabEvent.OpenSubs ->
                navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source))
        }
    }
}
