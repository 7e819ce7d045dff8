/*
 * Handles prices with comma grouping and a dot decimal: parsing drops every comma, and formatting
 * regroups with commas.
 */
package app.price

// 1,234.56 — comma grouping, dot decimal
internal object CommaThousandsFormat : PriceFormat {

    override fun parsePrice(price: String): Double? =
        price.replace(",", "").toDoubleOrNull()

    /**
     * originalPrice is ignored, so 2469.12 always becomes "2,469.12".
     */
    override fun formatPrice(originalPrice: String, value: Double): String =
        PriceFormatter.formatWithSeparators(value, groupingSeparator = ',', decimalSeparator = '.')
}
