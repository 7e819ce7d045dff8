/*
 * Turns a UiText value into displayable text, inside a composable through Compose resource lookups
 * or elsewhere through a Context.
 */
package app.ui.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.insect.UiText

@Composable
fun UiText.resolveComposeText(): CharSequence {
    return when (this) {
        is UiText.Empty -> ""
        is UiText.TextString -> this.text
        is UiText.TextRes -> stringResource(resId)
        is UiText.TextPluralRes -> pluralStringResource(resId, count, count)
        is UiText.TextResFormat -> stringResource(
            resId,
            *args.map { if (it is UiText) it.resolveComposeText() else it }
                .toTypedArray()
        )
    }
}

/**
 * For plurals, count is passed twice, once to pick the plural form and once to fill the format
 * argument, so count 3 yields its form with %d as 3.
 */
fun UiText.resolveText(context: Context): CharSequence {
    return when (this) {
        is UiText.Empty -> ""
        is UiText.TextString -> text
        is UiText.TextRes -> context.getString(resId)
        is UiText.TextPluralRes -> context.resources.getQuantityString(resId, count, count)
        is UiText.TextResFormat -> {
            // Nested UiText arguments resolve recursively with the same context; all other
            // arguments reach the format string unchanged.
            context.getString(
                resId,
                *args.map { if (it is UiText) it.resolveText(context) else it }
                    .toTypedArray()
            )
        }
    }
}
