/*
 * One-off navigation events the view model sends: open a collection by its local id, or open
 * subscriptions, which defaults to the add-collection-limit source.
 */
package app.collections2

import app.mvi.UiEvent
import app.purchase.SubsSource
import java.util.UUID

sealed interface CollectionsTabEvent : UiEvent {

    data class OpenCollection(
        val collectionLocalId: UUID,
    ) : CollectionsTabEvent

    data class OpenSubs(
        val source: SubsSource = SubsSource.ADD_COLLECTION_LIMIT,
    ) : CollectionsTabEvent

}
