package melronor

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
}
