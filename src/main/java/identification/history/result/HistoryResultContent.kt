package identification.history.result

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.collection.ObjectInfoInResultArgs
import app.ui.objectinfo.ObjectInfoInResultScreen
import identification.result.IdentificationUi.IdentifyObjectUi

/**
 * One result page of a history entry: the species details of [identifyObject]. The page's
 * scrolled-to-top state goes back to the view model keyed by [pageIndex].
 */
@Composable
internal fun HistoryResultContent(
    identifyObject: IdentifyObjectUi,
    pageIndex: Int,
    navController: NavController,
    onAction: (UiEvent) -> Unit,
) {
    val navArgs = ObjectInfoInResultArgs(
        trackingId = identifyObject.trackingId,
        serverObjectId = identifyObject.serverObjectId,
        probability = identifyObject.probability,
        collectionLocalIdToAdd = identifyObject.collectionLocalIdToAdd,
        userImage = identifyObject.userImage,
        fromHistory = identifyObject.fromHistory,
        position = pageIndex,
    )

    ObjectInfoInResultScreen.Content(
        navController,
        navArgs,
        { isScrolledToTop -> onAction(UiEvent.CurrentResultPageScrolledToTopStateChanged(pageIndex, isScrolledToTop)) }
    )
}
