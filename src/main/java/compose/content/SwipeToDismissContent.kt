/*
 * Lays out a swipe-to-dismiss row. It measures the available width, builds anchors from the
 * allowed directions and makes a box horizontally draggable between them. The optional background
 * stays put, while the content row is shifted by the state's current offset through
 * DismissHandler.
 */
package compose.content

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import y0.C0_2
import y0.D0_2

internal class SwipeToDismissContent(
    val anchorState: AnchoredDraggableState<D0_2>,
    val dismissDirections: Set<C0_2>,
    val enabled: Boolean,
    val background: (@Composable RowScope.() -> Unit)?,
    val dismissContent: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke(
        Density: BoxWithConstraintsScope
    ) {
        // The full box width is the swipe distance, so a dismissed row sits one width aside, e.g.
        // 1080 px in a 1080 px box.
        val swipeDistance = Density.constraints.maxWidth.toFloat()
        // Keyed on directions and width, so a new configurer, and with it a new anchor set, only
        // appears when either changes.
        val anchors = remember(dismissDirections, swipeDistance) {
            DismissAnchorsConfigurer(
                dismissDirections = dismissDirections,
                swipeDistance = swipeDistance
            )
        }
        // Runs on every composition, so the anchors follow width changes and the offset is set
        // before placement reads it.
        anchorState.updateAnchors(DraggableAnchors(anchors))

        // In right-to-left layouts drag deltas are negated, so the same physical swipe moves the
        // offset the other way.
        Box(
            modifier = Modifier.anchoredDraggable(
                state = anchorState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                reverseDirection = LocalLayoutDirection.current == LayoutDirection.Rtl
            )
        ) {
            // The optional background fills the whole box behind the content
            if (background != null) {
                Row(modifier = Modifier.matchParentSize(), content = background)
            }
            // The offset lambda is read at placement, so dragging moves the content without
            // recomposing this row.
            val contentOffset = remember { DismissHandler(anchorState) }
            Row(modifier = Modifier.offset(contentOffset), content = dismissContent)
        }
    }
}
