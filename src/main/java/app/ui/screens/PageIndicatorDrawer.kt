package app.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp

internal class PageIndicatorDrawer(
	private val spacing: Dp,
	private val dotSize: Dp,
	private val pageCount: Int,
	private val pagerState: PagerState,
	private val inactiveColor: Color,
	private val activeColor: Color
) : (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		val gap = with(drawScope) { spacing.toPx() }
		val dotSizePx = with(drawScope) { dotSize.toPx() }
		val dotDiameter = dotSizePx
		val dotRadius = dotDiameter / 2
		// The widest dot spans 2.5 diameters. dotSize must be positive, or widthDiff is zero and
		// the color fraction divides by zero.
		val maxWidth = dotDiameter * 2.5f
		val offsetY = drawScope.center.y

		var x = 0f

		// Pager state is read while drawing, so scrolling only redraws this canvas. Every
		// iteration sees the same position.
		repeat(pageCount) { index ->
			val page = pagerState.currentPage
			val progress = pagerState.currentPageOffsetFraction
			val currentPage = page + progress
			val currentPageInt = currentPage.toInt()
			// Example: page 2 with offset 0.25 gives currentPageInt 2 and fraction 0.25.
			val fraction = currentPage % 1

			// Calculate the width of the dot.
			val widthDiff = (maxWidth - dotDiameter)
			// With a 7dp dot, widthDiff is 10.5: dot 2 gets 14.875 and dot 3 gets 9.625, so the
			// row's total width stays the same.
			val width = dotDiameter +
					when (index) {
						// Current page dot shrinks as the offset grows.
						currentPageInt -> widthDiff * (1 - fraction)
						// Next page dot grows with the offset.
						currentPageInt + 1 -> widthDiff * fraction
						// First dot grows when the offset runs past the last page.
						0 -> if (currentPage > pageCount - 1) widthDiff * fraction else 0f
						// All other dots keep the base size.
						else -> 0f
					}

			// Calculate the positions.
			val radius = (width - dotDiameter) / widthDiff
			// Height never changes; only the width follows the scroll.
			val startRadius = dotRadius
			val top = offsetY - startRadius
			val bottom = offsetY + startRadius
			val left = x
			val right = left + width

			// Draw the dot.
			val color = lerp(inactiveColor, activeColor, radius)
			val outer = CornerRadius(x = dotRadius, y = dotRadius)
			val path = Path().apply {
				addRoundRect(
					RoundRect(
						left = left,
						top = top,
						right = right,
						bottom = bottom,
						topLeftCornerRadius = outer,
						topRightCornerRadius = outer,
						bottomRightCornerRadius = outer,
						bottomLeftCornerRadius = outer,
					),
				)
			}
			drawScope.drawPath(
				path = path,
				color = color,
			)

			x += width + gap
		}
	}
}
