/*
 * Wraps two shared dialog helpers as composables: ErrorDialog passes a throwable and dismiss
 * callback to throwableDialog, and ConfirmDialog fills alertDialog with localized labels. Both use
 * the same E_2(4) tonal palette.
 */
package app.ui.screens

import J1.E_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import dialogs.alertDialog
import dialogs.throwableDialog

@Composable
fun ErrorDialog(
	throwable: Throwable,
	onDismiss: () -> Unit,
) {
	throwableDialog(
		throwable = throwable,
		onDismiss = onDismiss,
		tonalPalette = E_2(4),
	)
}

@Composable
fun ConfirmDialog(
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
) {
	// No callback is passed for the help label.
	alertDialog(
		message = stringResource(R.string.cell_confirm_dialog_text),
		confirmLabel = stringResource(R.string.cell_confirm_dialog_add),
		dismissLabel = stringResource(R.string.cell_confirm_dialog_cancel),
		neutralLabel = stringResource(R.string.help),
		onConfirm = onConfirm,
		onDismiss = onDismiss,
		tonalPalette = E_2(4),
	)
}
