/*
 * Shows the premium plate on a bottom-sliding, fading animation and lets the user fling it
 * sideways or down. Two drag states move it, and both of their offsets feed one offset modifier.
 * Anchors are recomputed from the container's width after every composition, so a settled Start or
 * End position follows size changes.
 */
package lanbenex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.stageselect.BannerPlateButton
import kotlin.math.roundToInt

/** Where the floating plate rests: in place, or swiped off to one side or down. */
enum class DragValue {
    /**
     * Default is offset 0 in both drag states. Start exists only on the horizontal state. End is
     * the right edge horizontally and 160 dp down vertically.
     */
    Default,
    Start,
    End,
}

/**
 * The floating premium plate: it slides in and out with [showState], can be swiped sideways with
 * [state] or down with [remoteState] (both report a settled non-Default value as dismissed), and a
 * tap calls [onPlateClicked]. [visible] gives the plate its shadow.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BoxWithConstraintsScope.PlateContent(
    state: AnchoredDraggableState<DragValue>,
    remoteState: AnchoredDraggableState<DragValue>,
    showState: MutableTransitionState<Boolean>,
    density: Density,
    visible: Boolean,
    onPlateClicked: () -> Unit,
) {
    // maxWidth comes from the BoxWithConstraints receiver, so the side anchors sit exactly one
    // container width away. For example, 360 dp at density 2 gives 720 px, so Start is at -720 and
    // End at 720.
    val widthPx = with(density) { maxWidth.toPx() }
    // This is the downward swipe distance; at density 2 it is 320 px.
    val heightPx = with(density) { 160.dp.toPx() }
    // SideEffect runs after each successful composition, so the anchors are refreshed whenever the
    // width or density changes, without a keyed effect.
    SideEffect {
        state.updateAnchors(
            DraggableAnchors {
                DragValue.Start at -widthPx
                DragValue.Default at 0f
                DragValue.End at widthPx
            }
        )
        // The vertical state has no Start anchor, so the plate can only rest in place or pushed
        // down.
        remoteState.updateAnchors(
            DraggableAnchors {
                DragValue.Default at 0f
                DragValue.End at heightPx
            }
        )
    }

    // The slide lambdas return the full content height, so the plate enters from, and leaves to,
    // one plate height below its resting place.
    AnimatedVisibility(
        visibleState = showState,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut(),
    ) {
        BannerPlateButton(
            modifier = Modifier
                .offset {
                    // The lambda form reads both offsets at placement time. A state's offset is
                    // NaN until its anchors are set, which happens only after the first
                    // composition, so NaN falls back to 0 to keep the plate in place.
                    IntOffset(
                        state.offset.takeIf { !it.isNaN() }?.roundToInt() ?: 0,
                        remoteState.offset.takeIf { !it.isNaN() }?.roundToInt() ?: 0,
                    )
                }
                .anchoredDraggable(state, Orientation.Horizontal)
                .anchoredDraggable(remoteState, Orientation.Vertical)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .shadow(if (visible) 8.dp else 0.dp, RoundedCornerShape(24.dp)),
            onBannerPlateClicked = onPlateClicked,
        )
    }
}
