/*
 * Draws a full-width toolbar whose background and title fade in while isExpanded is true and fade
 * out when it turns false. The background fade is animated here and applied to containerColor. The
 * title fade is handed to AnimatedFadeVisibility, with content built by TitleContent. The back and
 * action buttons come from iconButton, and they show their translucent circle only while the
 * toolbar is collapsed.
 */
package app.compose.wrappers

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import animations.AnimatedFadeVisibility

/**
 * A surface that serves as a collapsing toolbar, fading its background color and its title in and out with [isExpanded]
 */
@Composable
fun collapsingToolbarSurface(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    title: String,
    containerColor: Color = Color(0xFFF5E3D9),
    tonalElevation: Dp = 4.dp,
    showAction: Boolean,
    onBackBtnClicked: () -> Unit,
    onActionClicked: (() -> Unit)? = null,
) {
    // Elevation switches at once rather than animating, so the full shadow appears as soon as
    // isExpanded turns true.
    val elevation: Dp = if (isExpanded) tonalElevation else 0.dp
    val alpha: Float by animateFloatAsState(
        targetValue = if (isExpanded) 1f else 0f,
        animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing),
        label = "CollapsingToolbarSurfaceColorAlphaAnimation"
    )
    // copy replaces any alpha already in containerColor, so at alpha 0 the bar is fully
    // transparent whatever color was passed.
    val color: Color = containerColor.copy(alpha = alpha)
    Surface(
        color = color,
        elevation = elevation,
        modifier = modifier.fillMaxWidth()
    ) {
        // statusBarsPadding keeps the ToolbarHeight row below the status bar, while the surface
        // color still fills the area behind it.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ToolbarHeight)
                    .padding(horizontal = 12.dp)
            ) {
                iconButton(
                    painter = painterResource(R.drawable.back_button),
                    modifier = Modifier.align(Alignment.CenterStart),
                    enabled = !isExpanded,
                    onClick = onBackBtnClicked
                )
                // The 48dp side padding equals the 40dp button plus an 8dp gap, so the title never
                // overlaps either button.
                AnimatedFadeVisibility(
                    isExpanded,
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(start = 48.dp, end = 48.dp),
                    content = TitleContent(title)()
                )
                // If showAction is true but onActionClicked is null, the button is still shown and
                // tapping it does nothing.
                if (showAction) {
                    iconButton(
                        painter = painterResource(R.drawable.edit_note_24px),
                        modifier = Modifier.align(Alignment.CenterEnd),
                        enabled = !isExpanded,
                        onClick = { onActionClicked?.invoke() }
                    )
                }
            }
        }
    }
}
