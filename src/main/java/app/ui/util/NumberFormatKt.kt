/*
 * Formats a Double with at most precision fraction digits, optionally grouped, in the system or
 * default format locale.
 */
package app.ui.util

import android.content.res.Resources
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToLong

fun Double.formatNumber(
    precision: Int = 2,
    isGroupingUsed: Boolean = false,
    localize: Boolean = true
): String {
    val factor = 10.0.pow(precision)
    // Pre-rounding with roundToLong rounds halves up: 2.5 at precision 0 becomes 3, where
    // NumberFormat alone would round half-even to 2.
    val prepared = (this * factor).roundToLong() / factor
    NumberFormat.getNumberInstance(
        if (localize) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Locale.getDefault(Locale.Category.FORMAT)
        }
    ).apply {
        this.isGroupingUsed = isGroupingUsed
        maximumFractionDigits = precision
    }.apply {
        return format(prepared)
    }
}
