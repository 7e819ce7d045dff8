/*
 * Explore tab screen state: the content list shown and the scroll position to restore.
 */
package explore2

import app.mvi.UiState
import insight.InsightContent

data class ExploreTabStateUi(
    val contentItems: List<InsightContent> = emptyList(),
    val initialFirstVisibleItemIndex: Int = 0,
    val initialFirstVisibleItemScrollOffset: Int = 0
) : UiState
