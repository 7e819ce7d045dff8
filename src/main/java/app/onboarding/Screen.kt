/*
 * Builds the onboarding screen as layers inside one Box, with the current route in
 * OnboardingStateUi deciding which layers show. Later children draw over earlier ones: the star
 * row, the route's content, the decoration images, the bottom continue button and, last, any
 * sign-in overlay or error dialog. The code here changes no state; every user action goes out
 * through onAction as an AppEvent.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import animations.AnimatedFadeVisibility
import app.ui.text.StarRow
import app.ui2.LocalFlagSetter
import dialogs.throwableDialog
import loading.LoadingOverlay
import app.events.AppEvent
import app.events.OnboardingStateUi
import app.events.ScreenRoute
import app.events.SignInState

/**
 * The decoration appears at once with no enter animation, but leaves by sliding up over 400ms. The
 * slide lambda maps the full height to its negative, so a 300px block ends 300px higher, fully
 * above where it started.
 */
@Composable
fun DecorationVisibility(
    modifier: Modifier,
    visible: Boolean,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = EnterTransition.None,
        exit = slideOutVertically(animationSpec = tween(durationMillis = 400)) { -it },
    ) {
        DecorationImages()
    }
}

/**
 * The two outer images keep their own width and are cropped to the full height. The middle image
 * takes all remaining width through weight and is stretched with FillBounds, so the row spans any
 * width without gaps.
 */
@Composable
fun DecorationImages(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(2131165433),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight().wrapContentWidth(),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(2131165434),
            contentDescription = null,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(2131165435),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight().wrapContentWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun OnboardingScreen(
    state: OnboardingStateUi,
    onAction: (AppEvent) -> Unit,
) {
    // The background is drawn on the Box itself, so it sits behind every layer, including the
    // sign-in overlay.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFFCBC6E9), RectangleShape),
    ) {
        // The stars are hidden only on the splash (DetailRoute). Both fades take 3000ms, so the change is slow and
        // gradual.
        AnimatedFadeVisibility(
            visible = state.contentItem != ScreenRoute.DetailRoute,
            enter = fadeIn(tween(durationMillis = 3000)),
            exit = fadeOut(tween(durationMillis = 3000)),
        ) {
            StarRow(
                modifier = Modifier.padding(horizontal = 46.dp)
            )
        }
        val route = state.contentItem
        // The route's content is composed before the decoration and the button, so those layers
        // draw on top of it.
        showContent(contentItem = route, onAction = onAction)
        // The decoration is shown only on HomeRoute and SearchRoute. Moving to any other route slides it
        // out.
        DecorationVisibility(
            Modifier.align(Alignment.Center),
            route == ScreenRoute.HomeRoute || route == ScreenRoute.SearchRoute
        )
        // Shown on SearchRoute and on every DefaultRoute page. Entry waits 200ms and then fades for
        // 200ms. No exit is given, so the default exit applies.
        AnimatedFadeVisibility(
            visible = route == ScreenRoute.SearchRoute || route is ScreenRoute.DefaultRoute,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .offset(y = (-60).dp),
            enter = fadeIn(tween(durationMillis = 200, delayMillis = 200)),
        ) {
            // The flag setter is read inside the visible content. setFlag runs before
            // ContinueClicked is sent, so the flag is already set when onAction handles the event.
            val flagSetter = LocalFlagSetter.current
            OnboardingButton(onClick = {
                flagSetter.setFlag()
                onAction(AppEvent.ContinueClicked)
            })
        }

        val signIn = state.signInState
        // Only SignInProcess and SignInError add a layer. Every other sign-in state leaves the
        // screen as is. Dismissing the error dialog sends AppEvent.SignInErrorDismissed.
        when (signIn) {
            SignInState.SignInProcess -> {
                // The overlay is the last child of the Box, so it draws above every other layer
                // while sign-in is in progress.
                LoadingOverlay()
            }

            is SignInState.Error -> {
                // The dialog receives the throwable carried by the Error state.
                throwableDialog(e = signIn.throwable, onDismiss = {
                    onAction(AppEvent.SignInErrorDismissed)
                })
            }

            else -> {}
        }
    }
}
