/*
 * Draws a full-width premium card with rounded corners: a title and a subtitle, in white on a
 * fixed background colour. Tapping anywhere on the card calls onClick.
 */
package app.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import insect.identifier.R

/**
 * The banner offering premium to users without it; tapping it calls onClick.
 */
@Composable
fun PremiumBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Order matters here. clip comes before background, so the colour takes the rounded shape.
    // clickable comes before padding, so the padded area also takes taps. The caller's modifier
    // applies outside all of these.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFFE96E3A))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        // The title is 18sp SemiBold and the subtitle below it is 14sp regular; both are white.
        Text(
            text = stringResource(R.string.premium_banner_title),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.premium_banner_subtitle),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}
