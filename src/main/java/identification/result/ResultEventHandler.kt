/*
 * Adapters that turn UI callbacks into view-model actions, or into limited updates of a search
 * field's state.
 */
package identification.result

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.collection.SelectCollectionResult

internal fun collectionForAddItemSelectedHandler(
    viewModel: IdentificationResultViewModel
): (SelectCollectionResult) -> Unit = {
    viewModel.onAction(ResultEvent.CollectionForAddItemSelected(it))
}

internal fun searchQueryChangeHandler(
    currentState: MutableState<TextFieldValue>
): (TextFieldValue) -> Unit = { value ->
    checkAvailabilityOfSearchQueryAndUpdateConfig(currentState, value)
}

/**
 * A 20-character value is stored. A 21-character one is dropped and the previous value stays, so
 * typing past the limit has no effect.
 */
private fun checkAvailabilityOfSearchQueryAndUpdateConfig(
    currentState: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    // Input longer than 20 characters is ignored.
    if (newValue.text.length <= 20) {
        currentState.value = newValue
    }
}
