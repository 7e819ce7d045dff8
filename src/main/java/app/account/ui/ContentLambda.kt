/*
 * Supplies the inner content of LogoutButton as a composable lambda: a row that fills the button's
 * surface and centers an image and a short text together on both axes.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

// Icon and label shown inside LogoutButton.
internal val logoutButtonContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(2131165361),
            contentDescription = null
        )
        // The 8dp gap separates image and label, and Arrangement.Center centers the pair as one
        // group.
        Spacer(modifier = Modifier.width(8.dp))
        // The color comes from ColorPalette.textPrimary, not from the fixed hex values used in
        // ActionsSection.
        Text(
            text = stringResource(2131689507),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp
        )
    }
}
