/*
 * Forwards a lifecycle owner's events into Compose: a DisposableEffect registers an observer that
 * passes each event to the newest callback, and removes it when the owner changes or the
 * composable leaves composition.
 */
package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Passes the lifecycle events of [lifecycleOwner] to the latest [onLifecycleEvent].
 */
@Composable
fun OnLifecycleEvent(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onLifecycleEvent: (Lifecycle.Event) -> Unit,
) {
    // Reading the callback through this state lets the observer reach the latest lambda without
    // being re-registered on every recomposition.
    val currentOnLifecycleEvent by rememberUpdatedState(onLifecycleEvent)

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event ->
            currentOnLifecycleEvent(event)
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
