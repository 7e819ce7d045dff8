package melronor

import app.mvi.UiEvent
import app.purchase.CollectionSource
import app.purchase.SubsSource
import java.util.UUID

/**
 * One-shot navigation requests sent through the MVI delegate and handled by
 * SearchMelroNorDestination.
 */
sealed interface SearchMelroNorEvent : UiEvent {
    data object CloseScreen : SearchMelroNorEvent
    data class OpenObjectInfo(
        val serverObjectId: String,
        val collectionLocalIdToAdd: UUID?,
        val source: CollectionSource = CollectionSource.SEARCH,
    ) : SearchMelroNorEvent
    data class OpenSubs(
        val source: SubsSource = SubsSource.SEARCH,
    ) : SearchMelroNorEvent
}
