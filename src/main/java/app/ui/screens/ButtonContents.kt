/*
 * Holds the row content lambdas ResultActions gives its round icon button and its wide text
 * button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ButtonContents {
    val iconButtonContent: @Composable RowScope.() -> Unit = { ButtonIconTextContent() }
    val textButtonContent: @Composable RowScope.() -> Unit = { ButtonTextContent() }
}
