/*
 * Starts three fade-ins, each taking an Animatable to 1 over 200 ms. They are staggered by delays
 * of 0, 100 and 300 ms, so they finish at 200, 300 and 500 ms. Each runs in its own launched
 * coroutine, so the function returns at once and the three run concurrently in the given scope.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun OnboardingLoginAlphaAnimation(
    scope: CoroutineScope,
    model: Animatable<Float, AnimationVector1D>,
    model2: Animatable<Float, AnimationVector1D>,
    model3: Animatable<Float, AnimationVector1D>
) {
    scope.launch {
        model.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 0
            )
        )
    }
    scope.launch {
        model2.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 100
            )
        )
    }
    scope.launch {
        model3.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 300
            )
        )
    }
}
