package app.account.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Share of 100dp that the given pixel width covers, clamped to 0..1
class WidthFraction(val width: Int, val density: Density) : () -> Float {
    override fun invoke(): Float {
        val totalWidth = with(density) { 100.dp.toPx() }
        // Example: at density 2, 100dp is 200px; width 50 gives 0.25, width 300 gives 1.
        return (width.toFloat() / totalWidth).coerceAtLeast(0f).coerceAtMost(1f)
    }
}
