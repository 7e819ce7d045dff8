package features.objectinfo.ui

import N2.n_2
import android.content.Context
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoRoute
import app.purchase.CollectionSource
import app.ui.util.findActivity
import app.ui.util2.openCustomTab
import gallery.args.GalleryArgs
import gallery.args.GalleryDestination
import insect.identifier.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics.subscription.DynamicSubscriptionEvent
import y0.K2_2
import y0.T1_2

internal class ObjectInfoEffects(
    private val navController: n_2,
    private val context: Context,
    private val sheetState: T1_2,
    private val snackbarState: K2_2,
) {
    /**
     * Launching in scope lets this return at once, so one slow sheet or snackbar call does not
     * hold up the next action.
     */
    suspend operator fun invoke(scope: CoroutineScope, action: ObjectInfoAction) {
        when (action) {
            is ObjectInfoAction.ShowItemAddedToCollectionSnackbar ->
                scope.launch {
                    snackbarState.a()?.dismiss()
                    val message = context.getString(R.string.an_item_was_added_to_the_selected_collection)
                    snackbarState.c(message)
                }

            is ObjectInfoAction.CloseScreen ->
                if (sheetState.d()) {
                    // When d() holds, closing acts on the sheet instead; navController.n() runs
                    // only when it does not.
                    scope.launch { sheetState.c() }
                } else {
                    navController.n()
                }

            is ObjectInfoAction.OpenSimilarObject ->
                navController.m(ObjectInfoRoute.Companion.createRoute(ObjectInfoArgs(action.serverObjectId, source = CollectionSource.SIMILAR, collectionLocalIdToAdd = action.collectionLocalIdToAdd)))

            is ObjectInfoAction.OpenUrl -> openCustomTab(context.findActivity(), action.url)
            is ObjectInfoAction.OpenSubs -> navController.m(DynamicSubscriptionEvent.EVENT.serialize(action.source))
            is ObjectInfoAction.OpenGallery -> navController.m(
                GalleryDestination.GALLERY.createRoute(GalleryArgs(action.images, action.position)),
            )

            is ObjectInfoAction.OpenCollectionSelectForAddItem ->
                if (!sheetState.d()) {
                    // Guarded by d() so a repeated action does not launch e() again while it
                    // already holds.
                    scope.launch { sheetState.e() }
                }
        }
    }
}
