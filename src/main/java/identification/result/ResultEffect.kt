/*
 * Performs one ResultAction. Navigation calls go straight to the NavController, while sheet and
 * snackbar calls suspend and so are launched in the given scope. Because ResultAction is sealed
 * and the when covers every case, adding an action forces a new branch here.
 */
package identification.result

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.purchase.SearchSource
import app.purchase.SubsSource
import insect.identifier.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search.navigation.SearchArgs
import search.navigation.SearchDestination
import analytics.subscription.DynamicSubscriptionEvent

@OptIn(ExperimentalMaterialApi::class)
fun ResultEffect(
    scope: CoroutineScope,
    action: ResultAction,
    sheetState: ModalBottomSheetState,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    when (action) {
        is ResultAction.OpenCollectionSelectForAddItem -> {
            // Skipped when the sheet is already visible, so repeated actions do not start extra
            // show animations.
            if (!sheetState.isVisible) {
                scope.launch { sheetState.show() }
            }
        }
        is ResultAction.CloseScreen -> {
            // An open bottom sheet is hidden first instead of leaving the screen
            if (sheetState.isVisible) {
                scope.launch {
                    sheetState.hide()
                }
            } else {
                navController.popBackStack()
            }
        }
        is ResultAction.OpenNewCapture -> {
            navController.navigate(
                CaptureInsectArgsDescriptor.buildRoute(
                    CaptureInsectArgs(action.source, action.collectionLocalIdToAdd)
                )
            ) {
                // launchSingleTop stops a repeated action from stacking a second identical capture
                // destination on top.
                launchSingleTop = true
            }
        }
        is ResultAction.OpenSubs -> {
            navController.navigate(
                DynamicSubscriptionEvent.EVENT.serialize(SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT)
            )
        }
        is ResultAction.ShowItemAddedToCollectionSnackbar -> {
            scope.launch {
                // Dismisses any current snackbar first, since showSnackbar otherwise queues behind
                // it and the confirmation would appear late.
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(context.getString(R.string.common_added_to_collection))
            }
        }
        is ResultAction.OpenSearch -> {
            navController.navigate(
                SearchDestination.destination.buildRoute(
                    SearchArgs(SearchSource.SEARCH, action.collectionLocalIdToAdd)
                )
            )
        }
    }
}
