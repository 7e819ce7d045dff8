/*
 * Serves as a callback object whose mode picks the input. Mode 0 takes a TextLayoutResult and
 * records once whether the text runs past four lines, and any other mode records whether an image
 * load succeeded.
 */
package app.stageselect

import coil.compose.AsyncImagePainter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class ExpandedStateListener(
    val expandedState: MutableState<Boolean?>,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (this.mode == 0) {
            val layout = value as TextLayoutResult
            // Decided only once: whether the collapsed text overflows
            if (this.expandedState.value == null) {
                // lineCount > 4 covers a first layout made while expanded, where no line limit
                // applies and hasVisualOverflow stays false.
                this.expandedState.value = layout.hasVisualOverflow || layout.lineCount > 4
            }
            return
        }

        this.expandedState.value = value is AsyncImagePainter.State.Success
    }
}
