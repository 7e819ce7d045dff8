/*
 * Builds the insects collection screen and wires its view model to the UI. The collection view
 * model (built from the navigation args) and the floating banner view model come from Koin, and
 * StatusScreen renders their state. Three modal bottom sheets are hosted here. One-off events from
 * the view model's store become sheet show or hide calls, navigation or snackbars, and taps on a
 * snackbar's action go back to the view model as restore or revert actions. A subscription
 * purchase result passed in is forwarded once per distinct value, and the system back press is
 * routed to the view model.
 */
package app.collection.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.collection.SelectCollectionMovingArgs
import app.collections.navigation.InsectsCollectionArgs
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import effect.CollectEventsUiEffect
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.purchase.BuySubscriptionResult
import app.purchase.CollectionSource
import app.collection.ui.InsectsCollectionActionUi.CollectionForMoveSelected
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource
import analytics.subscription.DynamicSubscriptionEvent
import app.collection4.SelectInsectsCollectionBottomSheetProviderImpl
import app.ui.sheets.SheetComposables
import insect.identifier.R
import app.ui.sheets.InsectsCollectionOptionsBottomSheet
import app.ui.sheets.StatusScreen
import lanbenex.FloatingBannerPlateViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import search.navigation.SearchArgs
import search.navigation.SearchDestination

/**
 * Holds the screen's composable entry point and the two suspend helpers that show snackbars for
 * its events.
 */
object InsectsCollectionDestination {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Screen(
        navController: NavController,
        args: InsectsCollectionArgs,
        buySubscriptionResult: BuySubscriptionResult?,
    ) {
        // parametersOf hands args to the Koin definition of the view model as its injection
        // parameters.
        val viewModel = koinViewModel<InsectsCollectionViewModel> {
            parametersOf(args)
        }
        // collectAsState recomposes this screen each time the store emits a new state.
        val state by viewModel.store.state.collectAsState()
        val floatingLanbeNexViewModel = koinViewModel<FloatingBannerPlateViewModel>()
        val floatingBannerState by floatingLanbeNexViewModel.store.state.collectAsState()
        // remember keeps one SnackbarHostState across recompositions, so snackbars launched later
        // from event handling appear in the host that StatusScreen was given.
        val snackbarHostState = remember { SnackbarHostState() }

        StatusScreen(
            state = state,
            onAction = viewModel::onAction,
            bannerState = floatingBannerState,
            onBannerAction = floatingLanbeNexViewModel::onAction,
            snackbarHostState = snackbarHostState,
        )

        // Starts hidden, and skipHalfExpanded set to true makes show() open the sheet fully rather
        // than stopping halfway.
        val insectsCollectionOptionsBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        // The sheet's content comes from state.optionsMenu, and its user actions go straight to
        // the view model.
        InsectsCollectionOptionsBottomSheet(
            insectsCollectionOptionsBottomSheetState,
            state.optionsMenu,
            viewModel::onAction,
        )

        val addItemToCollectionOptionsBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        SheetComposables.showBottomBar(
            addItemToCollectionOptionsBottomSheetState,
            viewModel::onAction,
        )

        // Unlike the other two sheets, this one keeps the library default for half expansion.
        val selectCollectionBottomSheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // Gets the current collection's local id, the number of selected items and the sheet
        // state. The collection the user picks comes back through the trailing lambda, wrapped as
        // CollectionForMoveSelected.
        SelectInsectsCollectionBottomSheetProviderImpl.Screen(
            SelectCollectionMovingArgs(args.collectionLocalId),
            state.selectedItemsCount,
            selectCollectionBottomSheetState,
            navController,
        ) { viewModel.onAction(CollectionForMoveSelected(it)) }

        // Read during composition so the event handlers below can resolve strings and plurals.
        val context = LocalContext.current

        // The handler's receiver serves as the coroutine scope for launching the suspend sheet
        // animations and snackbar calls.
        CollectEventsUiEffect(viewModel.store.getEvents()) { action ->
            val coroutineScope = this
            when (action) {
                // Hides the first visible sheet, otherwise leaves the screen
                CollectionScreenAction.CloseScreenOrBottomSheet -> {
                    // Checks run in a fixed order: options sheet, then add-item sheet, then select
                    // sheet. If two are open, one event closes only the first, and a later event
                    // closes the next.
                    when {
                        insectsCollectionOptionsBottomSheetState.isVisible -> {
                            coroutineScope.launch {
                                insectsCollectionOptionsBottomSheetState.hide()
                            }
                        }

                        addItemToCollectionOptionsBottomSheetState.isVisible -> {
                            coroutineScope.launch {
                                addItemToCollectionOptionsBottomSheetState.hide()
                            }
                        }

                        selectCollectionBottomSheetState.isVisible -> {
                            coroutineScope.launch {
                                selectCollectionBottomSheetState.hide()
                            }
                        }

                        else -> {
                            navController.popBackStack()
                        }
                    }
                }

                CollectionScreenAction.OpenCollectionOptionsMenu -> {
                    // The visibility guard keeps a repeated event from launching another show() on
                    // a sheet that is already visible.
                    if (!insectsCollectionOptionsBottomSheetState.isVisible) {
                        coroutineScope.launch {
                            insectsCollectionOptionsBottomSheetState.show()
                        }
                    }
                }

                CollectionScreenAction.OpenAddItemToCollectionOptionsMenu -> {
                    if (!addItemToCollectionOptionsBottomSheetState.isVisible) {
                        coroutineScope.launch {
                            addItemToCollectionOptionsBottomSheetState.show()
                        }
                    }
                }

                // Only hides when visible, so this event does nothing if the options sheet is
                // already closed.
                CollectionScreenAction.CloseCollectionOptionsMenu -> {
                    if (insectsCollectionOptionsBottomSheetState.isVisible) {
                        coroutineScope.launch {
                            insectsCollectionOptionsBottomSheetState.hide()
                        }
                    }
                }

                CollectionScreenAction.OpenCollectionSelectForMoveItems -> {
                    if (!selectCollectionBottomSheetState.isVisible) {
                        coroutineScope.launch {
                            selectCollectionBottomSheetState.show()
                        }
                    }
                }

                is CollectionScreenAction.OpenIdentification -> {
                    // hide() suspends, so navigation to capture starts only after the add-item
                    // sheet has finished hiding. The capture args carry the COLLECTION
                    // identification source and the action's collection id.
                    coroutineScope.launch {
                        addItemToCollectionOptionsBottomSheetState.hide()
                        navController.navigate(
                            CaptureInsectArgsDescriptor.buildRoute(
                                CaptureInsectArgs(
                                    IdentificationSource.COLLECTION,
                                    action.collectionLocalId
                                )
                            )
                        )
                    }
                }

                is CollectionScreenAction.OpenObjectInfo -> {
                    // Navigates right away without hiding any sheet. collectionLocalIdToAdd is
                    // null and the source is COLLECTIONS.
                    navController.navigate(
                        ObjectInfoArgsParser.route.buildRoute(
                            ObjectInfoArgs(
                                serverObjectId = action.serverObjectId,
                                itemInCollectionLocalId = action.itemInCollectionLocalId,
                                collectionLocalIdToAdd = null,
                                source = CollectionSource.COLLECTIONS
                            )
                        )
                    )
                }

                is CollectionScreenAction.OpenSearch -> {
                    // Uses the same hide-then-navigate order as identification, here building
                    // search args with the COLLECTION search source and the action's collection
                    // id.
                    coroutineScope.launch {
                        addItemToCollectionOptionsBottomSheetState.hide()
                        navController.navigate(
                            SearchDestination.destination.buildRoute(
                                SearchArgs(
                                    SearchSource.COLLECTION,
                                    action.collectionLocalId
                                )
                            )
                        )
                    }
                }

                is CollectionScreenAction.OpenSubs -> {
                    // The route is the string produced by serializing the subscription event with
                    // the COLLECTION source.
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(SubsSource.COLLECTION))
                }

                is CollectionScreenAction.ShowItemInCollectionDeletedSnackbar -> {
                    coroutineScope.launch {
                        // Dismisses any snackbar on screen first. Material's SnackbarHostState
                        // shows one snackbar at a time, so otherwise the new one would wait in
                        // line behind it.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        showActionSnackbar(
                            snackbarHostState = snackbarHostState,
                            context = context,
                            action = action,
                            onAction = viewModel::onAction,
                        )
                    }
                }

                is CollectionScreenAction.ShowItemsMovedToAnotherCollectionSnackbar -> {
                    coroutineScope.launch {
                        snackbarHostState.currentSnackbarData?.dismiss()
                        // Uses the same dismiss-then-show pattern, here for the items-moved
                        // snackbar.
                        showRemoveSnackbar(snackbarHostState, context, action, viewModel::onAction)
                    }
                }
            }
        }

        // Keyed on the result, so the effect runs again only when a different result arrives. A
        // null result is skipped, and recomposing with the same value does not resend it.
        LaunchedEffect(key1 = buySubscriptionResult) {
            if (buySubscriptionResult != null) {
                viewModel.onAction(
                    InsectsCollectionActionUi.BuySubscriptionResult(buySubscriptionResult)
                )
            }
        }

        // Always enabled, so the system back press never pops the screen directly. The view model
        // decides using the visibility of the options and select sheets; the add-item sheet's
        // visibility is not passed.
        BackHandler(enabled = true) {
            viewModel.onBackPressed(
                insectsCollectionOptionsBottomSheetState.isVisible,
                selectCollectionBottomSheetState.isVisible,
            )
        }
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed or its action is tapped. The message
     * plural is chosen by how many item ids moved: for example, 3 ids pick the quantity-3 form of
     * selected_items.
     */
    private suspend fun showRemoveSnackbar(
        snackbarHostState: SnackbarHostState,
        context: Context,
        action: CollectionScreenAction.ShowItemsMovedToAnotherCollectionSnackbar,
        onAction: (InsectsCollectionActionUi) -> Unit,
    ) {
        val message = context.resources.getQuantityString(
            R.plurals.selected_items,
            action.itemsLocalIds.size
        )
        val actionLabel = context.getString(R.string.error_blank_button_text)
        val snackbarResult = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
        )

        // Any other result, such as a timeout, a swipe, or dismissal by the next snackbar, sends
        // nothing. A tap sends RevertItemsMove with the target collection id, the new-collection
        // flag, the moved ids and the work id.
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            onAction(
                InsectsCollectionActionUi.RevertItemsMove(
                    action.newCollectionLocalId,
                    action.isNewCreatedCollection,
                    action.itemsLocalIds,
                    action.workId,
                )
            )
        }
    }

    /**
     * Shown for a deleted item. The message and label are fixed strings that do not depend on the
     * action's contents.
     */
    private suspend fun showActionSnackbar(
        snackbarHostState: SnackbarHostState,
        context: Context,
        action: CollectionScreenAction.ShowItemInCollectionDeletedSnackbar,
        onAction: (InsectsCollectionActionUi) -> Unit,
    ) {
        val message = context.getString(R.string.item_added_to_collection_title)
        val actionLabel = context.getString(R.string.error_blank_button_text)
        val snackbarResult = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
        )

        // Only a tap on the action restores the item, passing its local id and the work id from
        // the event. A timeout or dismissal leaves the deletion as it is.
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            onAction(
                InsectsCollectionActionUi.RestoreItemInCollection(
                    itemInCollectionLocalId = action.itemInCollectionLocalId,
                    workId = action.workId
                )
            )
        }
    }
}
