/*
 * One-off account UI events: open a URL in the app, or share resource-based text.
 */
package app.account

import app.mvi.UiEvent
import app.insect.UiText

sealed interface AccountEvent : UiEvent {
    data class OpenUrlInApp(val url: String) : AccountEvent
    data class ShareContent(val title: UiText.TextRes, val content: UiText.TextResFormat) : AccountEvent
}
