/*
 * Stores the account-management row content as a composable value that callers pass straight into
 * a content slot. The row is 56dp high with 20dp side padding. It holds a settings icon, a 12dp
 * gap and a medium-weight title, all centred vertically.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.headers.ColorPalette

object HeaderRowHolder {
    /**
     * The type has no RowScope receiver, so it fits slots typed as a plain composable, such as
     * Surface content.
     */
    val headerLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.height(56.dp).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the title all the width left after the icon and spacer, so a long
            // title wraps inside that space instead of widening the row.
            Text(
                text = stringResource(R.string.account_management),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
