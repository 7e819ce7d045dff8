/*
 * Effect body for DisposableEffect: it adds the observer to the lifecycle and returns an
 * ObserverDisposable for that same pair, which Compose disposes when the effect leaves or its keys
 * change.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ObserverRegistrar(
    val lifecycle: Lifecycle,
    val observer: LifecycleEventObserver
) : Function1<DisposableEffectScope, ObserverDisposable> {
    override fun invoke(disposableScope: DisposableEffectScope): ObserverDisposable {
        lifecycle.addObserver(observer)
        return ObserverDisposable(lifecycle, observer)
    }
}
