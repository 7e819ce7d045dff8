/*
 * Navigation events a screen emits as UI events: a plain close, opening subscriptions from a
 * source, or closing with a collection result.
 */
package app.collection4

import app.mvi.UiEvent
import app.purchase.SubsSource
import java.util.UUID

sealed interface NavAction : UiEvent {

    data object Close : NavAction

    data class OpenSubs(
        val source: SubsSource,
    ) : NavAction

    data class CloseWithResult(
        val collectionLocalId: UUID,
        val isNew: Boolean,
    ) : NavAction
}
