/*
 * Shared Compose dialog pieces: a styled title label, a dismiss text button, and two wrappers
 * around AlertDialog. errorDialog takes a composable body under a fixed title, while alertDialog
 * takes plain title and body strings. Both wrappers apply sheetSizing from the current
 * configuration and round the corners at 20 percent. Both also rebuild the caller's
 * DialogProperties with usePlatformDefaultWidth forced to false. They reuse label for the title
 * and dismissButton for the optional secondary action.
 */
package dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.ui.headers.ColorPalette
import ui.gradient.sheetSizing

/**
 * Dialog title text in the palette's primary color at 20sp medium weight.
 */
@Composable
fun label(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ColorPalette.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * The confirm button is drawn only when confirmText is non-null. onConfirm defaults to onDismiss,
 * so confirming just closes the dialog unless the caller passes another action.
 */
@Composable
fun errorDialog(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    confirmText: String? = null,
    dismissText: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = onDismiss,
    properties: DialogProperties = DialogProperties()
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (confirmText != null) {
                TextButton(onClick = onConfirm) {
                    Text(text = confirmText)
                }
            }
        },
        modifier = modifier.sheetSizing(LocalConfiguration.current),
        dismissButton = if (dismissText != null) {
            { dismissButton(dismissAction = dismissText, onDismiss = onDismiss) }
        } else {
            // A null slot leaves out the dismiss button entirely. With both texts null, no buttons
            // show, and the dialog closes only through back press or an outside tap, as the
            // properties allow.
            null
        },
        title = { label("Show identify error") },
        text = text,
        shape = RoundedCornerShape(20),
        // Same properties, but the dialog width is not limited by the platform default
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = properties.decorFitsSystemWindows
        )
    )
}

/**
 * Unlike errorDialog, the confirm button always shows, using a string-resource label unless
 * confirmText is given.
 */
@Composable
fun alertDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    // Default confirm button label from the string resources
    confirmText: String = stringResource(2131689761),
    dismissText: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = onDismiss,
    confirmColor: Color? = null,
    properties: DialogProperties = DialogProperties()
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // A null confirmColor falls back to Color.Unspecified, which lets the button's own
                // content color apply.
                Text(
                    text = confirmText,
                    color = confirmColor ?: Color.Unspecified
                )
            }
        },
        modifier = modifier.sheetSizing(LocalConfiguration.current),
        dismissButton = if (dismissText != null) {
            { dismissButton(dismissAction = dismissText, onDismiss = onDismiss) }
        } else {
            null
        },
        title = { label(title) },
        text = {
            Text(
                text = text,
                color = Color(0x99000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
        },
        shape = RoundedCornerShape(20),
        // Same properties, but the dialog width is not limited by the platform default
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = properties.decorFitsSystemWindows
        )
    )
}

/**
 * Its onDismiss is the same callback the dialogs pass as onDismissRequest, so the button and an
 * outside dismissal end the same way.
 */
@Composable
fun dismissButton(
    modifier: Modifier = Modifier,
    dismissAction: String,
    onDismiss: () -> Unit
) {
    TextButton(
        onClick = onDismiss,
        modifier = modifier
    ) {
        Text(
            text = dismissAction,
            color = Color(0xFF746B50)
        )
    }
}
