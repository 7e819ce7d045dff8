package app.ui.sheets

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import app.collection.ui.CollectionAction
import app.ui.sheets.CollectionCard

/**
 * Implementing the function type lets an instance be passed directly wherever a (DismissValue) ->
 * Unit callback is expected.
 */
@OptIn(ExperimentalMaterialApi::class)
class DismissHandler(
    private val onDismiss: (CollectionAction) -> Unit,
    private val target: CollectionCard.Item
) : (DismissValue) -> Unit {
    override operator fun invoke(value: DismissValue) {
        // Only a swipe toward the start edge reports a dismissal. Repeated DismissedToStart values
        // report again each time.
        if (value == DismissValue.DismissedToStart) {
            onDismiss(CollectionAction.Dismissed(target))
        }
    }
}
