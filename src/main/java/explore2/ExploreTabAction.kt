package explore2

import insight.InsightContent

/**
 * User actions on the explore tab.
 */
sealed interface ExploreTabAction {
    data class OpenContent(val content: InsightContent) : ExploreTabAction

    data class UpdateScroll(val index: Int, val offset: Int) : ExploreTabAction
}
