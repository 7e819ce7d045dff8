/*
 * Listens to Coil painter state changes and mirrors into a shared Boolean whether the image has
 * loaded.
 */
package app.stageselect

import coil.compose.AsyncImagePainter
import androidx.compose.runtime.MutableState

class ExpandedStateSetter(
        val expandedState: MutableState<Boolean>,
        val kind: Int
    ) : (AsyncImagePainter.State) -> Unit {
    /**
     * Only Success yields true, while Loading, Error or Empty set false.
     */
    override fun invoke(state: AsyncImagePainter.State) {
        // Every branch assigns the same value, so kind does not change the outcome.
        when (kind) {
            0 -> expandedState.value = state is AsyncImagePainter.State.Success
            1 -> expandedState.value = state is AsyncImagePainter.State.Success
            else -> expandedState.value = state is AsyncImagePainter.State.Success
        }
    }
}
