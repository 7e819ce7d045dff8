/*
 * Turns an error into an alertDialog: a Throwable is mapped to an ErrorMessage, whose title and
 * message resources fill the dialog with the default confirm label.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.insect.ErrorMessage
import app.network.error.ApiException
import timber.log.Timber

@Composable
fun errorMessageDialog(
    errorMessage: ErrorMessage,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties()
) = alertDialog(
    title = stringResource(errorMessage.titleRes),
    text = stringResource(errorMessage.messageRes),
    onDismiss = onDismiss,
    properties = properties
)

@Composable
fun throwableDialog(
    e: Throwable?,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties()
) = errorMessageDialog(
    if(e is ApiException){
        // An ApiException shows the Api message without logging. Anything else, null included, is
        // logged through Timber and shown as Unknown.
        ErrorMessage.Api
    }else{
        Timber.e(e)
        ErrorMessage.Unknown
    },
    onDismiss = onDismiss,
    properties = properties
)
