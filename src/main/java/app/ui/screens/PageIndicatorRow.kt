/*
 * Shows the pager's position as dots on a white pill. A padded Canvas hands its drawing to
 * PageIndicatorDrawer, and the Canvas width is computed here to match the drawer's dot layout, so
 * both must use the same dot size and spacing.
 */
package app.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.headers.ColorPalette

@Composable
fun PageIndicator(
	modifier: Modifier = Modifier,
	pagerState: PagerState,
) {
	val pageCount = pagerState.pageCount
	val dotWidth = 8.dp
	val dotHeight = 7.dp
	val activeColor = ColorPalette.primary
	val inactiveColor = Color(0xFFCECCDC)
	val backgroundColor = Color.White

	Box(
		modifier = modifier
			.background(backgroundColor, CircleShape),
		contentAlignment = Alignment.TopStart,
	) {
		Box(
			modifier = Modifier.padding(horizontal = dotWidth, vertical = 10.dp),
		) {
			val dotSize = dotHeight
			val dotSpacing = dotWidth
			// Gaps between dots, never negative for an empty pager.
			val gapCount = (pageCount - 1).coerceAtLeast(0)
			// Matches the drawer's drawn extent: n dots of dotSize, one of them widened by 1.5
			// dotSize, plus n-1 gaps. For 3 pages this gives 2*8 + 2*7 + 2.5*7 = 47.5dp.
			val ringWidth = gapCount * dotSpacing + (gapCount * dotSize + 2.5f * dotSize)
			Canvas(
				modifier = Modifier.width(ringWidth).height(dotHeight),
				onDraw = remember(pageCount, pagerState, activeColor) {
					// The drawer reads the pager's page and offset at draw time, so it is rebuilt
					// only when these keys change.
					PageIndicatorDrawer(
						spacing = dotWidth,
						dotSize = dotHeight,
						pageCount = pageCount,
						pagerState = pagerState,
						inactiveColor = inactiveColor,
						activeColor = activeColor,
					)
				},
			)
		}
	}
}
