/*
 * Wraps ButtonIconContent as a RowScope lambda for a Button's content slot.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ButtonIconContents {
    val buttonIconContent: @Composable RowScope.() -> Unit = { ButtonIconContent() }
}
