/*
 * Draws a full-width, primary-coloured plate with 24 dp rounded corners and one white semibold
 * line of text from a string resource; the whole surface is the click target and calls the given
 * callback.
 */
package app.stageselect

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R

/** The premium plate shown to users without premium; a click opens the paywall. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BannerPlateButton(
    modifier: Modifier = Modifier,
    onBannerPlateClicked: () -> Unit,
) {
    // The onClick overload of Material Surface is experimental, hence the opt-in; the caller's
    // modifier comes before fillMaxWidth, so it can add placement or padding, but the plate always
    // spans the width.
    Surface(
        onClick = onBannerPlateClicked,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = ColorPalette.primary,
    ) {
        // The padding is on the Text inside the Surface, so the coloured area grows around the
        // label.
        Text(
            text = stringResource(R.string.object_info_banner_plate),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
