package app.layout

import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

/**
 * Remembers a [CollapsingState] whose toolbar collapses from [expandedHeight] down to
 * [collapsedHeight].
 */
@Composable
fun rememberCollapsingState(expandedHeight: Dp, collapsedHeight: Dp, collapsingOption: CollapsingOption): CollapsingState {
    val density = LocalDensity.current
    return rememberSaveable(density, expandedHeight, collapsedHeight, collapsingOption, saver = CollapsingState.SAVER) {
        CollapsingState(density, expandedHeight, collapsedHeight, collapsingOption)
    }
}

/** Size of the toolbar slot: the full width at the toolbar's current height. */
fun CollapsingState.toolbarModifier(): Modifier = Modifier.fillMaxWidth().height(height)

/**
 * The body with the toolbar over its top. Scrolling in the body first collapses or expands the
 * toolbar through [state]; with [enabled] the toolbar itself can also be dragged.
 */
@Composable
fun CollapsingToolBarLayout(
    modifier: Modifier,
    state: CollapsingState,
    enabled: Boolean,
    toolbar: @Composable CollapsingState.() -> Unit,
    body: @Composable () -> Unit,
) {
    val connection = remember(state) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                state.onPreScroll(available)

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                state.onPostFling(Offset(consumed.x, consumed.y), Offset(available.x, available.y))
                // The fling's leftover velocity keeps moving the toolbar until a step moves nothing.
                if (available.y != 0f) {
                    animateDecay(0f, available.y, FloatExponentialDecaySpec(), SettleStep(Ref.BooleanRef(), Ref.FloatRef(), state))
                }
                return Velocity.Zero
            }
        }
    }
    Box(modifier = modifier.nestedScroll(connection)) {
        body()
        val dragState = rememberDraggableState { delta -> state.onPreScroll(Offset(0f, delta)) }
        // A disabled draggable still takes the touches over the toolbar; without it they reach
        // what lies beneath (for example a header image).
        Box(
            modifier = if (enabled) Modifier.draggable(state = dragState, orientation = Orientation.Vertical) else Modifier
        ) {
            state.toolbar()
        }
    }
}
