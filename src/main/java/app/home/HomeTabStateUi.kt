/*
 * Immutable home-tab state; the defaults mean non-premium with no suggested content.
 */
package app.home

import app.mvi.UiState
import insight.InsightContent

data class HomeTabStateUi(
    val isPremium: Boolean = false,
    val suggestedExploreContent: List<InsightContent.RalvaRix> = emptyList()
) : UiState
