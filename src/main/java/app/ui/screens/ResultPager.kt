/*
 * Lays out identification results as a horizontal pager and renders each page through
 * ResultPageRenderer.
 */
package app.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import identification.result.IdentificationUi
import identification.result.IdentificationUi.IdentifyObjectUi
import java.util.AbstractList

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ResultPager(
    modifier: Modifier,
    pagerState: PagerState,
    results: AbstractList<IdentificationUi>,
    onRetakeClicked: () -> Unit,
    onSearchByNameClicked: () -> Unit,
    resultPageContent: @Composable (IdentifyObjectUi, Int) -> Unit
) {
    // The key function maps a page index to the result's serverObjectId plus the index, or to
    // "NoMatches" plus the index. For example, id abc on page 2 gives abc2. The function is
    // rebuilt only when the results list instance changes.
    val id = remember(results) { ResultPageCallback(results, 0) }

    HorizontalPager(
        state = pagerState, modifier = modifier, key = id, pageContent = { page ->
            ResultPageRenderer(
                results,
                resultPageContent, onSearchByNameClicked, onRetakeClicked
            ).Render(page)
        }
    )
}
