/*
 * Lays out the content of the white sign-in button: a 20 dp icon near the start edge and a bold
 * black explanation text centered over the whole area.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import insect.identifier.R

@Composable
fun OnboardingLoginPageContent() {
    // fillMaxSize makes the Box take the caller's bounds, so the alignments below are relative to
    // the whole button.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The offset is applied after alignment, so the icon sits 22 dp in from the start edge. An
        // offset does not affect the text, which stays centered across the full box and can
        // overlap the icon if the text is long.
        Image(
            painter = painterResource(R.drawable.account_firebase),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.CenterStart).offset(x = 22.dp)
        )
        Text(
            text = stringResource(R.string.onboarding_firebase_explanation),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
