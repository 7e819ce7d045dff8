/*
 * Parses and rewrites ungrouped decimal prices, keeping the decimal separator the matched text
 * used.
 */
package app.price

import app.ui.util.formatNumber

// 4,99 or 4.99 — no grouping
internal object CommaDecimalFormat : PriceFormat {

    override fun parsePrice(price: String): Double? =
        price.replace(',', '.').toDoubleOrNull()

    /**
     * E.g. value 9.98 becomes "9,98" when originalPrice is "4,99", and "9.98" when it is "4.99".
     */
    override fun formatPrice(originalPrice: String, value: Double): String {
        val formatted = value.formatNumber(precision = 2, isGroupingUsed = false)
        return when {
            originalPrice.contains(',') -> formatted.replace('.', ',')
            else -> formatted.replace(',', '.')
        }
    }
}
