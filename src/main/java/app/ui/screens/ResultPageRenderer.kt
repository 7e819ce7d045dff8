/*
 * Decides what one pager page shows, based on its item in the result list.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import identification.result.IdentificationUi
import identification.result.IdentificationUi.IdentifyObjectUi
import identification.result.IdentificationUi.NoMatchesUi
import java.util.AbstractList

internal class ResultPageRenderer(
    val pages: AbstractList<*>,
    val pageContent: @Composable (IdentifyObjectUi, Int) -> Unit,
    val onSearchByNameClick: () -> Unit,
    val onRetakeClick: () -> Unit
) {
    @Composable
    fun Render(page: Int) {
        // The item must be an IdentificationUi. A match goes to the caller's pageContent along
        // with its index, and the NoMatchesUi object gets the full NoMatchContent screen, wired to
        // the two callbacks.
        when (val item = pages[page] as IdentificationUi) {
            is IdentifyObjectUi -> pageContent(item, page)
            NoMatchesUi -> NoMatchContent(
                onSearchByNameClicked = onSearchByNameClick,
                onRetakeClicked = onRetakeClick
            )
        }
    }
}
