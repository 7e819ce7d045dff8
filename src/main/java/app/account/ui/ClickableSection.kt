/*
 * Builds the clickable account-management entry: a transparent Material Surface holding
 * HeaderRowHolder's row, handed to showFramedContent with 16dp side padding and a 16 corner
 * radius.
 */
package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ClickableSection {
    /**
     * The onClick overload of Surface is marked experimental in Material, which is why the opt-in
     * is needed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ActionButton(onClick: () -> Unit) {
        // The Surface is transparent, so it adds no fill of its own and the whole row only takes
        // the clicks.
        showFramedContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            cornerRadius = 16f,
            content = {
                Surface(
                    onClick = onClick,
                    color = Color.Transparent,
                    content = HeaderRowHolder.headerLambda
                )
            }
        )
    }
}
