/*
 * Draws a full-screen overlay that takes every click. It stacks an optional background image faded
 * by fraction, a looping Lottie loading animation centered inside the system-bar insets, and
 * optional white caption text.
 */
package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * With the default arguments, the background image is drawn at alpha 0.7 behind the animation and
 * no caption is shown.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    showTitle: Boolean = false,
    showIcon: Boolean = true,
    showFooter: Boolean = true,
    fraction: Float = 0.7f,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            // Swallows taps without a ripple so the content underneath stays inert
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = remember { {} },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showIcon) {
            // FillBounds stretches the drawable to the box without keeping its aspect ratio.
            // alpha(fraction) takes 0 to 1, so the default 0.7 leaves it 70% opaque.
            Image(
                painter = painterResource(2131165431),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(fraction)
            )
        }

        // Only this inner box applies systemBarsPadding. The background image still covers the
        // area under the status and navigation bars, while the animation is centered in the space
        // left over.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            LoadingAnimation()

            // The caption and the animation are both centered in the same Box, so the text is
            // drawn over the middle of the animation and not below it.
            if (showTitle) {
                Text(
                    text = stringResource(2131689755),
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
        }

    }
}

@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier
) {
    // rememberLottieComposition loads asynchronously, so composition starts as null and
    // LottieAnimation draws nothing until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131623936))

    // The caller's modifier comes first in the chain, so a size set by the caller limits this 300
    // dp request.
    val _modifier = modifier
        .size(300.dp)

    // Int.MAX_VALUE is the value of LottieConstants.IterateForever, so the animation loops for as
    // long as it stays in composition.
    LottieAnimation(
        composition = composition,
        modifier = _modifier,
        iterations = Int.MAX_VALUE,
    )
}
