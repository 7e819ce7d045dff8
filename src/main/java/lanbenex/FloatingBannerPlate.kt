/*
 * Renders a dismissable floating banner and drives its visibility from a BannerState.
 * FloatingBannerPlateWithState keeps a MutableTransitionState whose target follows whether the
 * state is Shown, composes FloatingBannerPlate unless the state is Hidden, and passes actions out
 * through onAction. FloatingBannerPlate builds two anchored-drag states that report Dismissed on
 * any move away from DragValue.Default and hands them to PlateContent.
 */
package lanbenex

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FloatingBannerPlate(
    modifier: Modifier,
    visible: Boolean,
    showState: MutableTransitionState<Boolean>,
    onAction: (BannerAction) -> Unit,
    onPlateClicked: () -> Unit,
) {
    val density: Density = LocalDensity.current
    val screenHeightPx = with(density) { 100.dp.toPx() }
    val remoteScreenHeightPx = with(density) { 30.dp.toPx() }

    val state = remember {
        // Sends Dismissed whenever this drag state is asked to move to any value other than
        // DragValue.Default.
        createPlateAnimationState(screenHeightPx) { value ->
            if (value != DragValue.Default) onAction(BannerAction.Dismissed)
        }
    }
    // Built the same way, but with a 30.dp velocity threshold instead of 100.dp.
    val remoteState = remember {
        createPlateAnimationState(remoteScreenHeightPx) { value ->
            if (value != DragValue.Default) onAction(BannerAction.Dismissed)
        }
    }

    BoxWithConstraints(modifier = modifier, propagateMinConstraints = false) {
        PlateContent(state, remoteState, showState, density, visible, onPlateClicked)
    }
}

@Composable
fun FloatingBannerPlateWithState(
    modifier: Modifier,
    visible: Boolean = true,
    state: BannerState,
    onAction: (BannerAction) -> Unit,
    autoShow: Boolean = true,
    onPlateClicked: () -> Unit,
) {
    // The initial value is fixed at first composition; after that only targetState below changes.
    val floatingBannerVisibilityState = remember { MutableTransitionState(state == BannerState.Shown) }

    if (state != BannerState.Hidden) {
        FloatingBannerPlate(
            modifier = modifier,
            visible = visible,
            showState = floatingBannerVisibilityState,
            onAction = onAction,
            onPlateClicked = onPlateClicked,
        )
    }

    // Reserves the plate's height while its state is still idle.
    if (state == BannerState.Idle) {
        // While Idle, both this placeholder and the plate are composed, since Idle is not Hidden.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Spacer(modifier = Modifier.height(106.dp))
        }
    }

    // Assigned on every recomposition, so the target always tracks the latest state; a move from
    // Shown to Dismissed sets it false while the plate stays composed.
    floatingBannerVisibilityState.targetState = state == BannerState.Shown

    // Runs on first composition and again whenever autoShow changes; Clicked only leads to Shown
    // if the view model is still Idle.
    LaunchedEffect(key1 = autoShow) {
        if (autoShow) onAction(BannerAction.Clicked)
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun createPlateAnimationState(
    velocityThresholdPx: Float,
    onValueChange: (DragValue) -> Unit
): AnchoredDraggableState<DragValue> {
    // With anchors 200px apart, a release past 100px settles at the farther anchor; returning true
    // accepts every change once the callback has run.
    return AnchoredDraggableState(
        initialValue = DragValue.Default,
        positionalThreshold = { distance -> distance * 0.5f },
        velocityThreshold = { velocityThresholdPx },
        snapAnimationSpec = tween(),
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = { value ->
            onValueChange(value)
            true
        }
    )
}
