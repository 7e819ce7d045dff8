/*
 * Extension functions on Activity that open a URL in a Custom Tab with the teal_700 toolbar color
 * and share plain text. If no Custom Tabs handler exists, openCustomTab falls back to
 * openInBrowser, which logs the failure and shows a toast when no app can view the URL.
 */
package app.ui.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import insect.identifier.R
import timber.log.Timber

fun Activity.openCustomTab(url: String) {

    val builder = CustomTabsIntent.Builder()
    // OR-ing with 0xFF000000 sets the alpha byte to fully opaque, so a translucent color resource
    // still gives a solid toolbar.
    val colorInt = getColor(R.color.teal_700) or 0xFF000000.toInt()
    builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder().setToolbarColor(colorInt).build()
    )
    val customTabsIntent = builder.build()
    try {
        val customTabsUri = Uri.parse(url)
        customTabsIntent.intent.data = customTabsUri
        ContextCompat.startActivity(
            this,
            customTabsIntent.intent,
            customTabsIntent.startAnimationBundle
        )
    } catch (e: ActivityNotFoundException) {
        // With no app able to handle the Custom Tabs intent, retry with a generic view intent.
        openInBrowser(url)
    }
}

fun Activity.openInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If nothing handles the view intent either, the user gets a short toast instead of a
        // crash.
        Timber.i(e, "openUrl: $url")
        Toast.makeText(this, R.string.toastOpenUrlError, Toast.LENGTH_SHORT).show()
    }
}

fun Activity.shareText(textToShare: CharSequence, dialogTitle: CharSequence? = null) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, textToShare)
        type = "text/plain"
    }
    // Wrapping the intent in a chooser lets the user pick any app that accepts text/plain.
    startActivity(Intent.createChooser(intent, dialogTitle))
}
