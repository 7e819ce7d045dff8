/*
 * Keeps UI state in a MutableStateFlow and events in a rendezvous Channel. A send suspends until a
 * collector of getEvents takes the event, so sendEvent launches it in viewModelScope.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MviDelegate<State: UiState, Event: UiEvent>(
    initialState: State
) {
    val state = MutableStateFlow(initialState)

    private val actions by lazy { Channel<Event>() }
    /**
     * receiveAsFlow gives each event to a single collector, so several collectors split the events
     * between them.
     */
    private val eventFlow by lazy { actions.receiveAsFlow() }

    suspend fun send(event: Event) = actions.send(event)

    fun getEvents() = eventFlow

    fun ViewModel.sendEvent(event: Event) {
        viewModelScope.launch {
            send(event)
        }
    }
}

fun <State: UiState, Event: UiEvent> createMviDelegate(
    initialState: State
) = MviDelegate<State, Event>(initialState)
