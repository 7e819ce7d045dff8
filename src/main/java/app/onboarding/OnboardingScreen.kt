/*
 * Picks the onboarding screen for a ScreenRoute and crossfades whenever the route passed in
 * changes. The same onAction callback goes to the splash and the actions bar, so their events
 * return to whoever supplies the route.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.AppEvent
import app.events.ScreenRoute

@Composable
fun showContent(
    modifier: Modifier = Modifier,
    contentItem : ScreenRoute,
    onAction: (AppEvent) -> Unit,
) {
    // Old and new screens fade out and in together over 800 ms with linear easing, so both are
    // partly visible mid-transition; the system bar padding applies to every screen.
    AnimatedContent(
        targetState = contentItem,
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        transitionSpec = {
            fadeIn(animationSpec = tween(
                durationMillis = 800,
                easing = LinearEasing)) togetherWith
                    fadeOut(animationSpec = tween(
                        durationMillis = 800,
                        easing = LinearEasing))
        },
        label = "OnboardingAnimatedContent"
    ) { targetState ->
        when (targetState) {

            // Branches on the lambda's targetState, not contentItem, so the outgoing screen keeps
            // rendering its own route while it fades out.
            ScreenRoute.DetailRoute -> {
                // Through this callback the splash reports AnimatedSplashFinished after seven
                // seconds.
                OnboardingAnimatedSplash(onAction)
            }

            // Shows nothing, but the full-size spacer still fades against the previous screen.
            ScreenRoute.HomeRoute -> Spacer(
                modifier = Modifier
                    .fillMaxSize(),
            )

            is ScreenRoute.SearchRoute -> ActionsBar(onAction = onAction)

            is ScreenRoute.DefaultRoute -> PageItem(page = targetState)
        }
    }
}
