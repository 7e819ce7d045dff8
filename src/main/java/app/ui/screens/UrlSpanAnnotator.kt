/*
 * Turns URL spans from a string resource into clickable, styled ranges of an AnnotatedString.
 */
package app.ui.screens

import android.text.ParcelableSpan
import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.headers.ColorPalette
import app.ui.text.addUrlStylesSpan

internal class UrlSpanAnnotator(val onUrlClick: () -> Unit) :
    (AnnotatedString.Builder, ParcelableSpan, Int, Int) -> Boolean {
    override fun invoke(
        builder: AnnotatedString.Builder,
        span: ParcelableSpan,
        start: Int,
        end: Int
    ): Boolean {
        // Only URLSpan is handled. Its range gets URL styling with the click callback and the
        // palette colour, plus semibold weight, and the method returns true; any other span
        // returns false and adds nothing.
        if (span is URLSpan) {
            val color = ColorPalette.requestedWebViewColor
            builder.addUrlStylesSpan(span.url, start, end, onUrlClick, color)
            builder.addStyle(SpanStyle(fontWeight = FontWeight.W600), start, end)
            return true
        }
        return false
    }
}
