/*
 * Sets up the drag state for a swipe-to-dismiss row and hands layout to SwipeToDismissContent
 * inside a BoxWithConstraints, so the swipe distance can follow the measured width.
 */
package compose.content

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import y0.C0_2
import y0.D0_2

/**
 * A composable UI for custom SwipeToDismiss.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SwipeToDismiss(
    modifier: Modifier,
    initialValue: D0_2 = D0_2.Default,
    directions: Set<C0_2>,
    enabled: Boolean,
    dismissThresholds: (D0_2) -> Boolean,
    background: (@Composable RowScope.() -> Unit)?,
    dismissContent: @Composable RowScope.() -> Unit
) {
    // Records each value the drag state proposes before the caller's check decides whether to
    // accept it.
    val dismissValue = remember {
        mutableStateOf(initialValue)
    }

    // Remembered without keys, so a changed initialValue is ignored after the first composition.
    val anchorState = remember {
        // The target switches once half the gap is crossed: with 400 px between anchors, 200 px is
        // enough. The velocity threshold from VersionSupplier(0) is out of reach, so fling speed
        // alone never picks the next anchor. When dismissThresholds returns false, the current
        // value is kept.
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = { totalDistance -> totalDistance * 0.5f },
            velocityThreshold = VersionSupplier(0) as () -> Float,
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = { newValue ->
                dismissValue.value = newValue
                dismissThresholds(newValue)
            }
        )
    }

    // Rebuilt on every recomposition; it only holds references to the remembered state and the
    // given lambdas.
    val anchorContent = SwipeToDismissContent(
        anchorState = anchorState,
        dismissDirections = directions,
        enabled = enabled,
        background = background,
        dismissContent = dismissContent,
    )

    // anchorContent reads maxWidth from this scope.
    BoxWithConstraints(modifier = modifier) {
        anchorContent(this)
    }
}
