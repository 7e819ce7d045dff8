package melronor

import app.ui.navigation.Router
import search.ui.SearchInsectInfoUi

/**
 * Every input the popular-group screen sends to SearchMelroNorViewModel.onAction, from taps
 * and paging.
 */
sealed interface SearchMelroNorActionUi {
    data class SearchResultsItemClicked(val item: SearchInsectInfoUi) : SearchMelroNorActionUi
    data object CloseBtnClicked : SearchMelroNorActionUi
    data class SearchResultsErrorReceived(val error: Throwable) : SearchMelroNorActionUi
    data object SearchResultsErrorDismissed : SearchMelroNorActionUi
    data object SubsPlateClicked : SearchMelroNorActionUi
    /** The premium plate was tapped on the screen of [router]'s destination; opens the paywall as SubsPlateClicked does. */
    data class BannerClick(val router: Router) : SearchMelroNorActionUi
}
