package app.price

/**
 * One way of writing a price number: how to read it and how to write a new value the same way.
 */
internal interface PriceFormat {
    fun parsePrice(price: String): Double?

    fun formatPrice(originalPrice: String, value: Double): String
}
