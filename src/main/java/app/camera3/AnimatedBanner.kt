/*
 * Shows a tip banner that fades in and out over a dimmed full-screen scrim. Its visibility is
 * driven by a caller-owned MutableTransitionState. A tap anywhere on the scrim calls onDismiss.
 * The banner is a column under the status bar: a pointer image, then a rounded surface in the
 * palette's primary color. That surface holds the icon-and-label row built by ShowIconWithLabel.
 */
package app.camera3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R
import app.ui.text.annotatedStringResource

/**
 * The default onDismiss hides the banner by setting the caller's targetState to false. A caller
 * that passes its own onDismiss must make the banner hide itself, as CameraScreen does through its
 * state.
 */
@Composable
fun AnimatedBanner(
    visibleState: MutableTransitionState<Boolean>,
    onDismiss: () -> Unit = { visibleState.targetState = false },
) {
        // Content is composed only while visibleState is visible or still fading. A targetState
        // change alone starts the fade.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {

            // Dimmed full-screen overlay; tapping anywhere dismisses the banner
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0x8F000000))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {onDismiss.invoke()})
            ) {
                // The scrim Box uses its default top-start alignment, so the column sits at the
                // top. statusBarsPadding keeps the pointer clear of the status bar.
                Column(
                    Modifier.statusBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(64.dp))
                    // The 1dp downward offset makes the pointer overlap the surface's top edge.
                    // The matching tint makes the two read as one shape.
                    Image(
                        painter = painterResource(id = R.drawable.ic_banner_pointer),
                        contentDescription = null,
                        modifier = Modifier.offset(y = 1.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.primary),
                    )
                    // RoundedCornerShape(20) with an Int is a percentage of the shorter side, not
                    // dp. Taller banners therefore get rounder corners.
                    Surface(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(20),
                        color = ColorPalette.primary,
                    ) {
                        ShowIconWithLabel(
                            label = R.string.capture__insects_banner_text,
                            iconRes = R.drawable.ic_snap_stabilization_badge,
                        )
                    }
                }
            }
        }
}

/**
 * label and iconRes are resource ids, a string and a drawable. The Row fills the width and the
 * icon is fixed at 60dp with a 16dp gap. The text takes the remaining width through weight(1f), so
 * long labels wrap instead of pushing the icon out.
 */
@Composable
fun ShowIconWithLabel(label: Int, iconRes: Int) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            )
        Spacer(Modifier.width(16.dp))
        // The text color is fixed rather than taken from ColorPalette. It stays dark on the
        // primary-colored surface whatever the theme.
        Text(
            text = annotatedStringResource(id = label),
            modifier = Modifier.weight(1f),
            color = Color(0xFF232126),
            fontSize = 16.sp,
            lineHeight = 22.sp,
        )
    }
}
