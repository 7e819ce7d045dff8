/*
 * Keeps a reusable row-scoped label, white open-account text, that can be passed as a button's
 * content slot.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

object ButtonLabel {
    val labelLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.open_account), color = Color.White)
    }
}
