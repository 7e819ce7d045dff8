/*
 * Holds the host's default snackbar lambda, created once and reused on every recomposition.
 */
package composables

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

internal object SnackbarLambdas {

    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(
            snackbarData = snackbarData
        )
    }
}
