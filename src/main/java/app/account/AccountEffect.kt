/*
 * One-shot navigation effects from the account view model, each turned into a NavController call
 * by the screen's collector.
 */
package app.account

import app.mvi.UiEvent
import app.purchase.SubsSource

sealed interface AccountEffect : UiEvent {

    data object CloseScreen : AccountEffect

    data object OpenEditProfile : AccountEffect

    data class OpenSubs(
        val source: SubsSource = SubsSource.ACCOUNT,
    ) : AccountEffect
}
