/*
 * Handles prices with dot grouping and a comma decimal: parsing removes the dots, then reads the
 * comma as the decimal point.
 */
package app.price

// 1.234,56 — dot grouping, comma decimal
internal object DotThousandsFormat : PriceFormat {

    override fun parsePrice(price: String): Double? =
        price.replace(".", "").replace(',', '.').toDoubleOrNull()

    /**
     * originalPrice is ignored, so 2469.12 always becomes "2.469,12".
     */
    override fun formatPrice(originalPrice: String, value: Double): String =
        PriceFormatter.formatWithSeparators(value, groupingSeparator = '.', decimalSeparator = ',')
}
