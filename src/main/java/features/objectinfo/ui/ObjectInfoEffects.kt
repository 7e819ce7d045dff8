/*
 * Carries out each ObjectInfoAction through the navigation controller, the context, the shared
 * sheet state and the snackbar host. The context supplies strings and custom tabs. Suspending
 * work, meaning sheet show and hide and the snackbar, is launched in the caller's scope so invoke
 * returns without waiting for it. Navigation and link opening run directly.
 */
package features.objectinfo.ui

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import app.purchase.CollectionSource
import app.ui.util.findActivity
import app.ui.util2.openCustomTab
import gallery.args.GalleryArgs
import gallery.args.GalleryDestination
import insect.identifier.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics.subscription.DynamicSubscriptionEvent

@OptIn(ExperimentalMaterialApi::class)
internal class ObjectInfoEffects(
    private val navController: NavController,
    private val context: Context,
    private val sheetState: ModalBottomSheetState,
    private val snackbarState: SnackbarHostState,
) {
    /**
     * The when covers a sealed interface, so a new action type does not compile until it gets a
     * branch here.
     */
    suspend operator fun invoke(scope: CoroutineScope, action: ObjectInfoAction) {
        when (action) {
            is ObjectInfoAction.ShowItemAddedToCollectionSnackbar ->
                scope.launch {
                    // Any snackbar still showing is dismissed first so the new message appears at
                    // once instead of queuing; showSnackbar suspends until its own snackbar is
                    // dismissed or times out.
                    snackbarState.currentSnackbarData?.dismiss()
                    val message = context.getString(R.string.an_item_was_added_to_the_selected_collection)
                    snackbarState.showSnackbar(message)
                }

            is ObjectInfoAction.CloseScreen ->
                if (sheetState.isVisible) {
                    // While the sheet is visible, closing hides the sheet instead; the screen is
                    // popped only when it is not.
                    scope.launch { sheetState.hide() }
                } else {
                    // Pops one entry off the back stack, the usual way to leave this screen when
                    // no sheet is open.
                    navController.popBackStack()
                }

            is ObjectInfoAction.OpenSimilarObject ->
                navController.navigate(ObjectInfoArgsParser.route.buildRoute(ObjectInfoArgs(action.serverObjectId, itemInCollectionLocalId = null, collectionLocalIdToAdd = action.collectionLocalIdToAdd, source = action.source)))

            is ObjectInfoAction.OpenUrl -> context.findActivity().openCustomTab(action.url)
            is ObjectInfoAction.OpenSubs -> navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(action.source))
            is ObjectInfoAction.OpenGallery -> navController.navigate(
                GalleryDestination.GALLERY.createRoute(GalleryArgs(action.images, action.position)),
            )

            is ObjectInfoAction.OpenCollectionSelectForAddItem ->
                if (!sheetState.isVisible) {
                    // Guarded so a repeated action does not show the sheet again while it is
                    // visible.
                    scope.launch { sheetState.show() }
                }
        }
    }
}
