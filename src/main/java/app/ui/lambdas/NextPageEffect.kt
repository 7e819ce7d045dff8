/*
 * Jumps the pager to the page after the current one, without animation.
 */
package app.ui.lambdas

import androidx.compose.foundation.pager.PagerState

internal class NextPageEffect(
    private val pagerState: PagerState
) {
    suspend fun run() {
        pagerState.scrollToPage(pagerState.currentPage + 1)
    }
}
