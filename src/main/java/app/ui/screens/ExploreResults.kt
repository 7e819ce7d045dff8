/*
 * Lays out a pager of identification results, a page indicator, and a bottom action panel that
 * animates in only when the current page holds an identified object. resultsPage creates or
 * accepts the PagerState and reads its currentPage to decide whether the panel shows. It also
 * reports each page change back through onCurrentPageChanged. bottomPanel turns the visibility
 * flag into spring-animated offset and alpha, applied through graphicsLayer, so hiding the panel
 * does not change the layout.
 */
package app.ui.screens

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import identification.result.IdentificationUi

@Composable
fun bottomPanel(
    modifier: Modifier,
    isVisible: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Density converts the 88dp hide distance to pixels, because translationY is in pixels.
    val density = LocalDensity.current
    // Slides the panel 88dp down and fades it out while hidden
    val bottomPanelOffset by animateFloatAsState(
        targetValue = if (isVisible) 0f else with(density) { 88.dp.toPx() },
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
        label = "bottomPanelOffset",
    )
    // Uses the same spring as the offset, so the fade and the slide move together.
    val bottomPanelAlpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
        label = "bottomPanelAlpha",
    )

    ResultActions(
        modifier = modifier.graphicsLayer {
            translationY = bottomPanelOffset
            alpha = bottomPanelAlpha
        },
        onRetakeClick = onPrimaryClick,
        onAddToCollectionClick = onSecondaryClick,
    )
}

/**
 * Callers may pass their own PagerState; the default one takes its page count from results.size.
 */
@Composable
fun resultsPage(
    modifier: Modifier,
    results: List<IdentificationUi>,
    pagerState: PagerState = rememberPagerState(pageCount = { results.size }),
    resultPageContent: @Composable (IdentificationUi.IdentifyObjectUi, Int) -> Unit,
    onRetakeNoMatchesClicked: () -> Unit,
    onSearchByNameClicked: () -> Unit,
    onRetakeClick: () -> Unit,
    onAddToCollectionClick: () -> Unit,
    onCurrentPageChanged: (Int) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // remember(results) makes a new ArrayList copy only when results differs by equals from
        // the previous composition.
        ResultPager(
            modifier = Modifier.fillMaxSize(),
            pagerState = pagerState,
            results = remember(results) { java.util.ArrayList(results) },
            onRetakeClicked = onRetakeNoMatchesClicked,
            onSearchByNameClicked = onSearchByNameClicked,
            resultPageContent = resultPageContent,
        )

        // One result or none draws no indicator: a size of 1 hides it and a size of 2 shows it.
        if (results.size > 1) {
            PageIndicator(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp),
                pagerState = pagerState,
            )
        }
        // The action panel is shown only for an identified object on the current page
        val currentResult = results.getOrNull(pagerState.currentPage)
        // An empty list gives null from getOrNull, which fails the type check, so the panel stays
        // hidden.
        val isIdentifyResult = results.isNotEmpty() && currentResult is IdentificationUi.IdentifyObjectUi

        // The panel is always composed; isVisible only sets its animation targets.
        bottomPanel(
            modifier = Modifier.align(Alignment.BottomCenter),
            isVisible = isIdentifyResult,
            onPrimaryClick = onRetakeClick,
            onSecondaryClick = onAddToCollectionClick,
        )
    }

    // Keyed on currentPage, so the effect restarts on every page change and also reports the first
    // page on the first composition.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }
}
