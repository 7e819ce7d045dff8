/*
 * Shows the current unit system as a short secondary label, choosing a string resource by the
 * enum's ordinal.
 */
package app.account.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.account.AccountSettingsStateUi
import androidx.compose.ui.text.font.FontWeight
import app.ui.headers.ColorPalette

@Composable
fun StatusTextContent(
    state: AccountSettingsStateUi,
) {
    // The first two unit systems share one label.
    val label = when (state.unitSystem.ordinal) {
        // Matching on ordinals ties this code to declaration order. Reordering the constants
        // changes which label each one gets.
        0, 1 -> 2131689814
        // Any ordinal above 2 throws, so adding a constant needs a new branch here.
        2 -> 2131689815
        else -> throw NoWhenBranchMatchedException()
    }

    Text(
        text = stringResource(label),
        color = ColorPalette.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
