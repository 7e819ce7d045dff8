/*
 * Builds the onboarding action area: two lines of text, a round continue button and the sign-in
 * buttons, all pushed toward the bottom by weighted spacers. Each tap goes to the caller as an
 * AppEvent through onAction. Three Animatable alphas start at 0, and one LaunchedEffect raises
 * them to 1 in turn, so the text fades in first, then the continue button, then the sign-in
 * buttons. ActionButton is the rounded button used for the continue action.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.AppEvent
import app.ui.headers.ColorPalette
import insect.identifier.R

@Composable
fun ActionsBar(modifier: Modifier = Modifier, onAction: (AppEvent) -> Unit, alignmentValue: Float = 0f) {

    // Each alpha is remembered so recomposition keeps its current animation value. Starting at 0
    // keeps each group invisible until the effect animates it.
    val alphaOne: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    val alphaTwo: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    val alphaThree: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weights 1 and 1.2 split the free height. With 220dp left over, 100dp goes above
            // the text and 120dp goes between the text and the button.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.login_people),
                modifier = Modifier.graphicsLayer { this.alpha = alphaOne.value },
                color = ColorPalette.ActionsText,
                fontSize = dimensionResource(2131099807).value.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.terms_of_service_prompt),
                modifier = Modifier.graphicsLayer { this.alpha = alphaOne.value },
                color = ColorPalette.ActionsText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.weight(1.2f))

            // Tapping sends AppEvent.ContinueClicked to onAction.
            ActionButton(
                modifier = Modifier.graphicsLayer { this.alpha = alphaTwo.value },
                color = Color.White,
                onClick = {
                    val event = AppEvent.ContinueClicked
                    onAction(event)
                }
            )
            Spacer(Modifier.height(88.dp))
            // The arguments are positional: the modifier comes first, then the Google callback,
            // then the Facebook callback. Swapping the lambdas would swap the events sent.
            OnboardingButtons(
                Modifier.padding(horizontal = 24.dp).graphicsLayer { this.alpha = alphaThree.value },
                { onAction(AppEvent.SignInWithGoogleClicked) },
                { onAction(AppEvent.SignInWithFacebookClicked()) }
            )
            Spacer(Modifier.height(14.dp))
        }
    }

    // The constant key starts the effect once when ActionsBar enters composition, and
    // recomposition does not restart it. Each animateTo suspends until its fade finishes, so the
    // three fades run one after another rather than together.
    LaunchedEffect("startAppearingAnimation") {
        alphaOne.animateTo(1f)
        alphaTwo.animateTo(1f)
        alphaThree.animateTo(1f)
    }
}

@Composable
fun ActionButton(
    modifier: Modifier,
    color: Color,
    onClick: () -> Unit,
) {
    // The 420dp width cap covers the 24dp padding on each side, because the padding is part of the
    // same modifier chain. Height is fixed at 64dp whatever the text size.
    Button(
        onClick = onClick,
        modifier = modifier.height(64.dp).widthIn(min = 0.dp, max = 420.dp).padding(horizontal = 24.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = color),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The label and the arrow sit side by side inside the button. A zero contentPadding
        // removes Button's default inner padding. The icon has a null contentDescription, so
        // accessibility services treat it as decoration.
        Text(text = stringResource(2131689772))
        Icon(
            painter = painterResource(R.drawable.arrow_go),
            contentDescription = null,
            modifier = Modifier.width(24.dp)
        )
    }
}
