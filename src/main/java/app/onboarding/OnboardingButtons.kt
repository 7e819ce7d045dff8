/*
 * Builds the login page's two stacked pill buttons: a white one showing the sign-in explanation
 * row and an orange one with a fixed label. OnboardingButtons stacks them in a centered Column
 * with a 12 dp gap and forwards each click callback unchanged. OnboardingButton can also be used
 * alone with its own modifier.
 */
package app.onboarding

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import insect.identifier.R

/**
 * The pill is inset by 24 dp on each side within a width capped at 420 dp. At the cap, the visible
 * orange pill is 420 − 48 = 372 dp wide and 64 dp tall.
 */
@Composable
fun OnboardingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Background, clip and clickable all come after the padding, so the 24 dp margins neither draw
    // nor take touches. Clipping before clickable keeps the press indication inside the rounded
    // shape.
    Box(
        modifier = modifier
            .widthIn(min = 0.dp, max = 420.dp)
            .height(64.dp)
            .padding(horizontal = 24.dp)
            .background(
                color = Color(0xFFE96E3A),
                shape = RoundedCornerShape(32.dp)
            ).clip(RoundedCornerShape(32.dp)).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        // Because of fillMaxWidth here, the Box grows to its maximum allowed width even when the
        // caller passes no width modifier.
        Text(
            text = stringResource(R.string.onboarding_account_login_emailLogin),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth()
        )
    }
}

/**
 * The sign-in buttons of the login page: the primary one carries the sign-in explanation, the
 * secondary one is the pill button below it.
 */
@Composable
fun OnboardingButtons(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the orange button, this one has no horizontal padding. At the 420 dp cap it is 48
        // dp wider than the pill below it.
        Box(
            modifier = Modifier
                .widthIn(min = 0.dp, max = 420.dp)
                .fillMaxWidth()
                .height(64.dp)
                .background(color = Color.White, shape = RoundedCornerShape(32.dp))
                .clip(RoundedCornerShape(32.dp))
                .clickable(role = Role.Button, onClick = onPrimaryClick)
        ) {
            OnboardingLoginPageContent()
        }
        Spacer(Modifier.height(12.dp))
        OnboardingButton(onClick = onSecondaryClick)
    }
}
