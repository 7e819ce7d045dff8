package identification.result

import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import app.collection.ObjectInfoInResultArgs
import app.ui.objectinfo.ObjectInfoInResultScreen
import identification.result.IdentificationUi.IdentifyObjectUi

/**
 * The page index is passed both in the args and to the scroll callback, so the view model can tie
 * a page's scroll state to that page.
 */
internal fun identifiedItemContent(
    navController: NavController,
    viewModel: IdentificationResultViewModel
): @Composable (IdentifyObjectUi, Int) -> Unit = { identifyObject, index ->
    val navArgs = ObjectInfoInResultArgs(
        trackingId = identifyObject.trackingId,
        serverObjectId = identifyObject.serverObjectId,
        probability = identifyObject.probability,
        collectionLocalIdToAdd = identifyObject.collectionLocalIdToAdd,
        userImage = identifyObject.userImage,
        fromHistory = identifyObject.fromHistory,
        position = index,
    )

    ObjectInfoInResultScreen.Content(
        navController,
        navArgs,
        { isScrolledToTop -> viewModel.onAction(ResultEvent.CurrentResultPageScrolledToTopStateChanged(index, isScrolledToTop)) }
    )
}
