/*
 * Fits text to its available width by measuring it at falling font sizes with a TextMeasurer
 * inside BoxWithConstraints, then draws a material3 Text with the chosen style. The search runs
 * inside remember, so it runs again only when the text, the width or a size setting changes.
 */
package app.ui.text

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text drawn at the largest size from [maxFontSize] down to [minFontSize] (in steps of half an sp)
 * that fits the width in [maxLines]. At [maxFontSize] lines are [lineHeight] apart; at smaller
 * sizes, [lineSpacingMultiplier] times the font size.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    lineHeight: TextUnit,
    maxLines: Int,
    lineSpacingMultiplier: Float,
) {
    val textMeasurer = rememberTextMeasurer()
    BoxWithConstraints(modifier = modifier) {
        // The width is read in pixels from the incoming constraints, and every measurement uses
        // that width.
        val maxWidth = constraints.maxWidth
        val style = remember(text, maxWidth, minFontSize, maxFontSize, lineHeight, maxLines, lineSpacingMultiplier) {
            // lineHeight is used only when size exactly equals maxFontSize. Any smaller step
            // scales the line height with the size.
            fun styleOf(size: Float) = TextStyle(
                fontSize = size.sp,
                lineHeight = if (size == maxFontSize.value) lineHeight else (size * lineSpacingMultiplier).sp,
            )
            var size = maxFontSize.value
            // The loop stops at the first size that fits or before going below the minimum. With
            // max 24 and min 20.2, the sizes tried are 24, 23.5 and so on down to 20.5, because
            // 20.0 is below 20.2.
            while (size - 0.5f >= minFontSize.value &&
                textMeasurer.measure(
                    text = text,
                    style = styleOf(size),
                    maxLines = maxLines,
                    constraints = Constraints(maxWidth = maxWidth),
                ).hasVisualOverflow
            ) {
                size -= 0.5f
            }
            styleOf(size)
        }
        // If even the last size tried overflows, maxLines with Ellipsis cuts the text.
        Text(
            text = text,
            color = color,
            style = style,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
