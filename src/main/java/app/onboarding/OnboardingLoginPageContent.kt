package app.onboarding

import T0.z_2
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
import y1.n_2

@Composable
fun OnboardingLoginPageContent() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // A null description marks the icon as decorative, so screen readers skip it.
        Image(
            painter = painterResource(R.drawable.account_firebase),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.CenterStart).offset(x = 22.dp)
        )
        // The text is centered in the whole box and does not depend on where the icon is.
        Text(
            text = stringResource(R.string.onboarding_firebase_explanation),
            color = z_2.b,
            fontSize = 16.sp,
            fontWeight = n_2.i,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
