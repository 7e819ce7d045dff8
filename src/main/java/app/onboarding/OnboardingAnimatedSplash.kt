/*
 * Runs the onboarding splash: two flags flip on timers, each flag drives an alpha and a scale
 * animation, and the four animated values go to a stateless layout that draws an image above a
 * title. All timers live in one LaunchedEffect, so they start once when the splash enters
 * composition. They are cancelled if it leaves first, and then the finish event is never sent.
 */
package app.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import app.events.AppEvent
import app.ui.headers.ColorPalette
import insect.identifier.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OnboardingAnimatedSplash(onAction: (AppEvent) -> Unit) {

    // Drives the title; starting false puts both of its animations at their hidden values.
    var showTitle by remember { mutableStateOf(false) }

    val animatedScale: Float by animateVisibilityScale(showTitle, "titleScale")

    val animatedAlpha: Float by animateVisibilityAlpha(showTitle, "titleAlpha")

    var showSubtitle by remember { mutableStateOf(false) }

    // The showSubtitle animations feed the image's smallLogo parameters.
    val animatedScaleSubtitle: Float by animateVisibilityScale(showSubtitle, "smallLogoScale")

    val animatedAlphaSubtitle: Float by animateVisibilityAlpha(showSubtitle, "smallLogoAlpha")

    splashLogoLayout(
        smallLogoAlpha = animatedAlphaSubtitle,
        smallLogoScale = animatedScaleSubtitle,
        titleAlpha = animatedAlpha,
        titleScale = animatedScale,
    )

    // Title and logo show for five seconds each; the splash reports its end after seven seconds.
    LaunchedEffect(Unit) {
        // The three children run concurrently, so each delay counts from the effect's start: the
        // title comes in at 1000 ms and goes out at 6000 ms.
        launch {
            delay(1000L)
            showTitle = true
            delay(5000L)
            showTitle = false
        }
        // The extra 100 ms staggers the image behind the title (in at 1100 ms, out at 6100 ms), so
        // both 400 ms fade-outs end by 6500 ms, before the 7000 ms event.
        launch {
            delay(1100L)
            showSubtitle = true
            delay(5000L)
            showSubtitle = false
        }

        launch {
            delay(7000L)
            onAction(AppEvent.AnimatedSplashFinished)
        }
    }
}

/**
 * Only applies the given values through graphicsLayer, so scaling and fading change drawing
 * without changing layout.
 */
@Composable
fun splashLogoLayout(
    smallLogoAlpha: Float,
    smallLogoScale: Float,
    titleAlpha: Float,
    titleScale: Float,
) {

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Vertical bias -0.75 puts the image three quarters of the way from the centre to the top;
        // the title sits at the centre.
        Image(
            painter = painterResource(id = R.drawable.kotlinlogo),
            contentDescription = null,
            modifier = Modifier
                .align(BiasAlignment(0.0f, -0.75f))
                .graphicsLayer {
                    scaleX = smallLogoScale
                    scaleY = smallLogoScale
                    alpha = smallLogoAlpha
                    // Scaling around the bottom centre keeps each element's bottom edge in place
                    // as it grows from 0.6 to 1.
                    transformOrigin = TransformOrigin(0.5f, 1.0f)
                }
        )
        // TextMotion.Animated keeps glyphs rendering smoothly while the layer scales, instead of
        // snapping them to pixel positions.
        Text(
            text = stringResource(id = R.string.splash_title),
            modifier = Modifier
                .align(BiasAlignment(0.0f, 0.0f))
                .graphicsLayer {
                    scaleX = titleScale
                    scaleY = titleScale
                    alpha = titleAlpha
                    transformOrigin = TransformOrigin(0.5f, 1.0f)
                },
            color = ColorPalette.titleColor,
            fontSize = 40.sp,
            fontWeight = FontWeight.Light,
            style = LocalTextStyle.current.copy(textMotion = TextMotion.Animated)
        )
    }
}

/**
 * Fades between 0 and 1 over 400 ms; if visible flips mid-fade, it retargets from the current
 * value.
 */
@Composable
fun animateVisibilityAlpha(visible: Boolean, label: String): State<Float> =
    animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 400),
        label = label
    )

/**
 * The hidden scale is 0.6, not 0, so alpha alone makes the element vanish; damping 0.5 makes it
 * overshoot past 1 before settling when shown.
 */
@Composable
fun animateVisibilityScale(visible: Boolean, label: String): State<Float> =
    animateFloatAsState(
        targetValue = if (visible) 1f else 0.6f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = label
    )
