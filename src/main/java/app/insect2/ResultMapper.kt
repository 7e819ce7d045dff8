/*
 * Wraps a clicked search item or a dismissed test error into its matching action and passes it to
 * the callback. The constructor's mode picks which of the three actions is built.
 */
package app.insect2

import app.camera.state.CameraEvent
import entity.SerialEntity
import melronor.SearchMelroNorAction
import search.InsectItem
import search.ui.SearchActionUi

class ResultMapper(
    private val callback: (Any) -> Unit,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val item = value as InsectItem
                callback(SearchActionUi.SearchResultsItemClicked(item))
            }

            1 -> {
                val item = value as InsectItem
                callback(SearchMelroNorAction.SearchResultsItemClicked(item))
            }

            else -> {
                // Any mode other than 0 or 1 lands here, and a non-SerialEntity argument throws
                // ClassCastException.
                val testError = value as SerialEntity
                callback(CameraEvent.TestErrorDialogDismissed(testError))
            }
        }
    }
}
