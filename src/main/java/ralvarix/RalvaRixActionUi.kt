package ralvarix

import insight.InsightContent

/**
 * User actions on the article screen, handled by RalvaRixViewModel.onAction.
 */
sealed interface RalvaRixActionUi {
    data object Back : RalvaRixActionUi
    data object Dismiss : RalvaRixActionUi
    data class ContentClick(val content: InsightContent) : RalvaRixActionUi
}
