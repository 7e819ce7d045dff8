package app.layout

/**
 * A value read from [source] on every use and multiplied by [factor].
 */
class ScaledValue(
    val source: Source,
    val factor: Float,
) {
    fun interface Source {
        fun currentValue(): Float
    }
}
