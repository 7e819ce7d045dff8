/*
 * A UI event whose one variant, OpenSubs, carries its SubsSource.
 */
package app.main.viewmodel

import app.mvi.UiEvent
import app.purchase.SubsSource

sealed interface SubscriptionAction : UiEvent {
    data class OpenSubs(val source: SubsSource) : SubscriptionAction
}
