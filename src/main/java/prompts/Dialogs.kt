/*
 * Compose prompts built on alertDialog and errorDialog. Two rationale dialogs have a confirm
 * button that first dismisses and then launches the permission request or opens settings. A
 * full-width clickable text row is used for the options of an error picker, which lists one row
 * per TestError and hands the chosen value, or null, back to the caller.
 */
package prompts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dialogs.alertDialog
import dialogs.errorDialog
import app.purchase.TestError
import insect.identifier.R

@Composable
fun PermissionRationaleDialog(
    onDismiss: () -> Unit,
    launchPermission: () -> Unit,
) {
    // Confirm calls onDismiss before launchPermission, so the caller's dismiss handling runs
    // before the permission request starts.
    alertDialog(
        title = stringResource(R.string.permission_rationale_title),
        text = stringResource(R.string.permission_rationale_text),
        confirmText = stringResource(R.string.action_request_permission),
        dismissText = stringResource(R.string.action_dismiss),
        onDismiss = onDismiss,
        onConfirm = { onDismiss(); launchPermission() }
    )

}

@Composable
fun SettingsRationaleDialog(
    onDismiss: () -> Unit,
    openSettings: () -> Unit,
) {
    // Same order as the permission dialog: dismiss first, then openSettings.
    alertDialog(
        title = stringResource(R.string.settings_rationale_title),

        text = stringResource(R.string.settings_rationale_text),
        confirmText = stringResource(R.string.action_open_settings),
        dismissText = stringResource(R.string.action_dismiss),
        onDismiss = onDismiss,
        onConfirm = { onDismiss(); openSettings() }
    )
}

/**
 * The Box takes the click, so the padded, full-width text area is the tap target, and Role.Button
 * announces it as a button to accessibility services.
 */
@Composable
fun ClickableText(
    text: String,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.clickable(role = Role.Button, onClick = onClick)) {
        Text(text, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp))
    }
}

/**
 * Seven rows map one-to-one onto TestError values, and the caller decides what happens after a
 * choice.
 */
@Composable
fun ImageErrorDialog(
    onDismiss: (TestError?) -> Unit
) {

    // Each row reports its TestError through onDismiss; closing the dialog without a choice
    // reports null instead.
    errorDialog(
        text = {
            Column(modifier = Modifier) {
                ClickableText(text = "Image too blurry", onClick = { onDismiss(TestError.IMAGE_TOO_BLURRY) })
                ClickableText(text = "Image too dark", onClick = { onDismiss(TestError.IMAGE_TOO_DARK) })
                ClickableText(text = "Image too bright", onClick = { onDismiss(TestError.IMAGE_TOO_BRIGHT) })
                ClickableText(text = "Image too small", onClick = { onDismiss(TestError.IMAGE_TOO_SMALL) })
                ClickableText(text = "Not a insect", onClick = { onDismiss(TestError.NO_INSECT) })
                ClickableText(text = "Noo internet connection", onClick = { onDismiss(TestError.NO_INTERNET_CONNECTION) })
                ClickableText(text = "Other error", onClick = { onDismiss(TestError.OTHER_ERROR) })
            }
        },
        onDismiss = { onDismiss(null) }
    )
}
