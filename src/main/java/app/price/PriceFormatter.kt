/*
 * Multiplies the first price found in free text. detectFormat tries its patterns from most to
 * least specific and pairs the first matched number with the PriceFormat that can read it.
 * applyMultiplier then parses that match, scales it and rounds it to cents. It formats the result
 * back through the same format and substitutes it into the text, while the grouping formats share
 * formatWithSeparators for their output.
 */
package app.price

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.ceil
import kotlin.math.roundToInt

object PriceFormatter {

    // Formatting

    internal fun formatWithSeparators(
        value: Double,
        groupingSeparator: Char,
        decimalSeparator: Char,
    ): String = DecimalFormat(
        "#,##0.00",
        DecimalFormatSymbols().apply {
            this.groupingSeparator = groupingSeparator
            this.decimalSeparator = decimalSeparator
        },
    ).format(value)

    // Detection

    private fun String.findFirstMatch(regex: Regex): String? =
        regex.find(input = this)?.value

    /**
     * Order matters: the last, ungrouped pattern would also match the "1,234" prefix of
     * "1,234.56", so the grouped patterns go first. Every pattern needs a decimal part, so "5 EUR"
     * yields (CommaDecimalFormat, null).
     */
    internal fun detectFormat(price: String): Pair<PriceFormat, String?> {
        var format: PriceFormat = SpaceGroupedFormat
        var value = price.findFirstMatch(Regex("[0-9]{1,3}([ \u00A0\u202F][0-9]{3})+[.,][0-9]+"))
        if (value == null) {
            format = CommaThousandsFormat
            value = price.findFirstMatch(Regex("[0-9]{1,3}(,[0-9]{3})+\\.[0-9]+"))
        }
        if (value == null) {
            format = DotThousandsFormat
            value = price.findFirstMatch(Regex("[0-9]{1,3}(\\.[0-9]{3})+,[0-9]+"))
        }
        if (value == null) {
            format = CommaDecimalFormat
            value = price.findFirstMatch(Regex("[0-9]{1,13}([.,][0-9]+)"))
        }
        return format to value
    }

    // Multiplication

    /**
     * Returns [price] with its first detected price value multiplied by [multiplier] and rounded
     * to cents (rounded up when [isLenient]), or null if no price value can be found or parsed.
     */
    fun applyMultiplier(price: String, multiplier: Double, isLenient: Boolean): String? {
        // This returns before detection, so with multiplier 1 even text holding no price comes
        // back unchanged rather than null.
        if (multiplier == 1.0) return price

        val (format, matched) = detectFormat(price)

        // Every occurrence of the matched text in price is replaced, not only the first.
        val result = if (matched == null) {
            null
        } else {
            format.parsePrice(price = matched)
                ?.let { BigDecimal.valueOf(it).multiply(BigDecimal.valueOf(multiplier)) }
                ?.movePointRight(2)
                ?.toDouble()
                ?.let {
                    // Rounding works on cents: 2.00 × 1.111 gives 222.2 cents, so the lenient ceil
                    // yields 2.23 and roundToInt yields 2.22.
                    if (isLenient) {
                        ceil(it)
                    } else {
                        it.roundToInt().toDouble()
                    }
                }
                ?.div(100F)
                ?.let { newValue ->
                    price.replace(
                        oldValue = matched,
                        newValue = format.formatPrice(
                            originalPrice = matched,
                            value = newValue,
                        ),
                    )
                }
        }
        return result
    }
}
