/*
 * Adapters used as plain functions: one turns the drag state's current offset into a horizontal
 * pixel offset, the other forwards its argument to a ValueHandler.
 */
package compose.content

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import handler.ValueHandler
import y0.D0_2
import kotlin.math.roundToInt

internal class DismissHandler(private val targetDismissState: AnchoredDraggableState<D0_2>) :
    (Density) -> IntOffset {
    /**
     * requireOffset throws while the offset is still unset, so anchors must be given to the state
     * first; 12.6 rounds to 13, and y stays 0.
     */
    override fun invoke(Density: Density): IntOffset {
        return IntOffset(
            targetDismissState.requireOffset().roundToInt(),
            0
        )
    }
}

internal class DismissHandlerV2(private val targetDismissState: ValueHandler) :
    (X.a_2) -> Unit {
    override fun invoke(Density: X.a_2) {
        targetDismissState.handle(Density)
    }
}
