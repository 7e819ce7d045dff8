package ui.local

import androidx.compose.runtime.staticCompositionLocalOf
import search.ui.SearchActionUi

/** Handles a tap on the search screen's floating premium plate: it opens the paywall. */
class BannerHost {
    fun onPlateClick(onAction: (SearchActionUi) -> Unit) {
        onAction(SearchActionUi.SubsPlateClicked)
    }
}

val LocalBannerHost = staticCompositionLocalOf { BannerHost() }
