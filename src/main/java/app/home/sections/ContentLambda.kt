/*
 * Builds the body of the large home card. It is a centered column holding a heading, a smaller
 * explanatory line and a fixed-size rounded button, with spacers between them whose heights come
 * from dimension resources. The only input is the click callback, which goes straight to the
 * button, so the caller decides what a press does.
 */
package app.home.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.gradient.GradientBackgrounds.gradientBackground

@Composable
internal fun ContentLambda(callback: () -> Unit) {
    val gradientColors = listOf(Color(0xFFFDEDE0), Color(0xFFEFEAF1))

    // gradientBackground comes before padding in the chain, so the gradient fills the full width
    // including the 16dp side margins, while the texts and button are inset by them.
    Column(
        modifier = Modifier
            .gradientBackground(gradientColors, 45f)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(2131099781)))

        Text(
            text = stringResource(2131689642),
            color = Color(0xFF1D1714),
            fontSize = 20.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimensionResource(2131099784)))

        Text(
            text = stringResource(2131689641),
            color = Color(0xFF1D1714),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimensionResource(2131099779)))

        // CircleShape on a 170 by 56 dp button rounds each corner by half the shorter side, 28dp,
        // which gives fully round ends. The button's content comes from icon rather than a text
        // label.
        Button(
            modifier = Modifier.size(170.dp, 56.dp),
            onClick = callback,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE96E3A)),
            content = icon
        )

        Spacer(modifier = Modifier.height(dimensionResource(2131099778)))
    }
}
