/*
 * Holds the shown purchase group and the search error, which is null when there is none.
 */
package melronor

import app.mvi.UiState
import app.purchase.PurchaseType

data class SearchMelroNorStateUi(
    val group: PurchaseType = PurchaseType.BEETLES,
    val searchError: Throwable? = null,
) : UiState
