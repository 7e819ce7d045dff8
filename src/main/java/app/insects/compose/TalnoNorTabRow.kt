/*
 * Draws the tab row: one label-free Material Tab per TabsTalnoNor entry, selected by the pager's
 * current page, with no divider. PageIndicator replaces the standard indicator, painting a green
 * bar with rounded top corners that slides with the pager's scroll offset.
 */
package app.insects.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import kotlin.math.min
import talnonor.TabsTalnoNor

@Composable
fun PageIndicator(
    pagerState: PagerState,
) {
    val pageCount = pagerState.pageCount

    Canvas(modifier = Modifier.fillMaxSize()) {
        val tabWidth = size.width / pageCount
        // With a width of 1080 px, 3 pages and density 1, tabWidth is 360 and the width is
        // min(180, 92) = 92; at page 1 with offset 0.5, left is 360 × 1.5 + 134 = 674.
        val indicatorWidth = min(tabWidth / 2, 92.dp.toPx())
        // Follows the pager while it scrolls, centred within the current tab
        val indicatorLeft = tabWidth * (pagerState.currentPage + pagerState.currentPageOffsetFraction) +
            (tabWidth - indicatorWidth) / 2
        val indicatorHeight = 3.dp.toPx()
        val halfHeight = indicatorHeight / 2
        // The centre sits half the 3 dp height plus 1 dp above the bottom, so the bar ends 1 dp
        // above the row's lower edge.
        val centerY = size.height - halfHeight - 1.dp.toPx()
        val cornerRadius = CornerRadius(indicatorHeight, indicatorHeight)
        val color = Color(0xFF4B8839)
        // Only the top corners are rounded.
        val roundRect = RoundRect(
            left = indicatorLeft,
            top = centerY - halfHeight,
            right = indicatorLeft + indicatorWidth,
            bottom = centerY + halfHeight,
            topLeftCornerRadius = cornerRadius,
            topRightCornerRadius = cornerRadius,
            bottomRightCornerRadius = CornerRadius.Zero,
            bottomLeftCornerRadius = CornerRadius.Zero,
        )
        val path = Path()
        path.addRoundRect(roundRect)
        drawPath(path, color)
    }
}

@Composable
fun TabRow(
    pagerState: PagerState,
    onTabClick: (Int) -> Unit
) {
    // Resolves to the Material TabRow by its parameters; the indicator ignores the tab positions
    // it receives.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = Color.Transparent,
        indicator = { _ -> PageIndicator(pagerState) },
        divider = { },
    ) {
        TabsTalnoNor.entries.forEachIndexed { index, _ ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { onTabClick(index) }
            ) {}
        }
    }
}
