package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.mvi.UiEvent

/**
 * Collects [eventsFlow] while the lifecycle of [lifecycleOwner] is at least in [minState]
 * and passes each event to [onEvent].
 */
@Composable
fun <T : UiEvent> CollectEventsUiEffect(
    eventsFlow: Flow<T>,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    onEvent: suspend CoroutineScope.(T) -> Unit,
) {
    // Only eventsFlow and lifecycleOwner restart collection; a new minState or onEvent takes
    // effect only when one of them changes.
    LaunchedEffect(eventsFlow, lifecycleOwner) {
        // Cancels collection below minState and restarts it on return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            eventsFlow.collect { onEvent(it) }
        }
    }
}
