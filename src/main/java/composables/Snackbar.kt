/*
 * Wraps the material Snackbar and SnackbarHost so that snackbars shown through the default lambda
 * get this file's fixed shape and colors.
 */
package composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import T0.z_2

@Composable
internal fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier
) {
    // Shape and colors are fixed here; callers can change only the modifier.
    androidx.compose.material.Snackbar(
        modifier = modifier,
        snackbarData = snackbarData,
        shape = RoundedCornerShape(4),
        backgroundColor = Color(0xFF323232),
        contentColor = z_2.c
    )
}


@Composable
internal fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit = SnackbarLambdas.snackbarContent
) {
    // The default snackbar lambda routes back to the Snackbar above, not the material one.
    androidx.compose.material.SnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = snackbar
    )
}
