package app.onboarding

import T0.z_2
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import y1.n_2

/**
 * Rounded pill button that shows the email-login label and calls onClick when tapped.
 */
@Composable
fun OnboardingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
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
        Text(
            text = stringResource(R.string.onboarding_account_login_emailLogin),
            color = z_2.c,
            fontSize = 16.sp,
            fontWeight = n_2.i,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth()
        )
    }
}
