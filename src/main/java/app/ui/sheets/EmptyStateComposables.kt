/*
 * Holds one stable composable lambda that draws EmptyStateContent through a private forwarding
 * lambda.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable

object EmptyStateComposables {

    val emptyStateLambda: @Composable () -> Unit = {
        emptyState()
    }

    private val emptyState: @Composable () -> Unit = {
        EmptyStateContent()
    }

}
