package identification.result

import N2.n_2
import androidx.compose.runtime.Composable
import app.collection.ObjectInfoInResultArgs
import app.ui.objectinfo.ObjectInfoInResultScreen
import identification.result.IdentificationUi.IdentifyObjectUi

/**
 * The page index is passed both in the args and to the callback, so the view model can match a
 * collection choice to the result it came from.
 */
internal fun identifiedItemContent(
    navController: n_2,
    viewModel: IdentificationResultViewModel
): @Composable (IdentifyObjectUi, Int) -> Unit = { identifyObject, index ->
    val navArgs = ObjectInfoInResultArgs(
        recognizeImageTaskId = identifyObject.localId,
        objectId = identifyObject.serverObjectId,
        confidence = identifyObject.probability,
        objectCollectionId = identifyObject.collectionLocalIdToAdd,
        userImage = identifyObject.userImage,
        fromHistory = identifyObject.fromHistory,
        index = index,
    )

    ObjectInfoInResultScreen(
        context = navController,
        args = navArgs,
        addToCollectionCallback = { result -> viewModel.addToCollectionFromObjectInfo(index, result) }
    )
}
