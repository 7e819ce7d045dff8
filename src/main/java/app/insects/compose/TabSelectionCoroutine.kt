/*
 * Reselecting the current page reports TalnoNorTabReselected; any other page is scrolled to first,
 * suspending until the animation ends, then reported with the TabsTalnoNor entry at that index.
 */
package app.insects.compose

import androidx.compose.foundation.pager.PagerState
import talnonor.TalnoNorAction
import talnonor.TabsTalnoNor

suspend fun TabSelectionCoroutine(
    pagerState: PagerState,
    gotoPage: Int,
    onClick: (TalnoNorAction) -> Unit,
) {
    if (pagerState.currentPage == gotoPage) {
        onClick(TalnoNorAction.TalnoNorTabReselected)
    } else {
        pagerState.animateScrollToPage(gotoPage)
        onClick(TalnoNorAction.TalnoNorTabClicked(TabsTalnoNor.entries[gotoPage]))
    }
}
