/*
 * Handles prices grouped by a space, a no-break space or a narrow no-break space, with either
 * decimal separator.
 */
package app.price

// 1 234,56 or 1 234.56 — space-grouped price
internal object SpaceGroupedFormat : PriceFormat {

    override fun parsePrice(price: String): Double? =
        price
            .replace(Regex("[ \u00A0\u202F]"), "")
            .replace(',', '.')
            .toDoubleOrNull()

    /**
     * Output always groups with a no-break space, so a plain or narrow space in the input is not
     * kept.
     */
    override fun formatPrice(originalPrice: String, value: Double): String {
        val isEuropean = originalPrice.contains(',')

        return PriceFormatter.formatWithSeparators(
            value = value,
            groupingSeparator = '\u00A0',
            decimalSeparator = if (isEuropean) {
                ','
            } else {
                '.'
            },
        )
    }
}
