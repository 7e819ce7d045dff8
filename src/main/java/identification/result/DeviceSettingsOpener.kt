/*
 * Creates deferred Koin parameter suppliers for two screens' arguments and opens this app's system
 * app-details settings page. The supplier lambdas call parametersOf only when Koin invokes them.
 */
package identification.result

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.navargs.CaptureInsectArgs
import app.navargs.IdentificationResultArgs
import app.ui.util.findActivity
import logging.AppLog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal fun identificationResultParameters(args: IdentificationResultArgs): () -> ParametersHolder = {
    parametersOf(args)
}

internal fun captureInsectParameters(args: CaptureInsectArgs): () -> ParametersHolder = {
    parametersOf(args)
}

internal fun openDeviceSettingsAction(context: Context): () -> Unit = {
    openDeviceSettings(context)
}

/**
 * The package comes from the Activity found from the context. A missing settings screen is logged
 * instead of crashing.
 */
private fun openDeviceSettings(context: Context) {
    val currentActivity = context.findActivity()
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", currentActivity.packageName, null)
        // NEW_TASK lets the settings screen start in its own task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        currentActivity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        AppLog.error(e, "openDeviceSettings: android.settings.APPLICATION_DETAILS_SETTINGS")
    }
}
