/*
 * Holds two content lambdas with an AnimatedVisibilityScope receiver, so they can be passed
 * straight to AnimatedVisibility: one plays a Lottie animation from a raw resource, the other
 * draws a StarRow.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.text.StarRow
import insect.identifier.R

object OnboardingAnimations {

    /**
     * composition.value is null until the raw resource has loaded; aspectRatio sizes from the
     * height constraint first and derives the width.
     */
    val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.splash_animation)
        )
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .aspectRatio(0.4620853f, matchHeightConstraintsFirst = true),
            contentScale = ContentScale.Fit
        )
    }

    val fadeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        StarRow()
    }

}
