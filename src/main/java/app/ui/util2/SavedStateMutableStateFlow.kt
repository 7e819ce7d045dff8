/*
 * Passes every flow operation to an inner MutableStateFlow and copies each successful write into a
 * SavedStateHandle under the same key. Reads, the replay cache and subscriptions come straight
 * from the inner flow. Only the value setter, emit, tryEmit and a successful compareAndSet write
 * to the handle.
 */
package app.ui.util2

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [MutableStateFlow] that also writes every new value to [savedStateHandle] under [key].
 */
class SavedStateMutableStateFlow(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    defaultValue: Any?,
) : MutableStateFlow<Any?> {

    /**
     * A stored null counts as missing, so defaultValue is used both when the key is absent and
     * when null was saved.
     */
    private val stateFlow: MutableStateFlow<Any?> =
        MutableStateFlow(savedStateHandle[key] ?: defaultValue)

    override fun compareAndSet(expect: Any?, update: Any?): Boolean {
        return stateFlow.compareAndSet(expect, update).also {
            // Only a successful swap is saved; on failure the handle keeps its previous value.
            if (it) savedStateHandle[key] = stateFlow.value
        }
    }

    override val replayCache: List<Any?>
        get() = stateFlow.replayCache

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        stateFlow.resetReplayCache()
    }

    override suspend fun emit(value: Any?) {
        stateFlow.emit(value)
        // The handle is written after the inner emit, so collectors may see the new value before
        // it is saved.
        savedStateHandle[key] = value
    }

    override fun tryEmit(value: Any?): Boolean {
        return stateFlow.tryEmit(value).also {
            if (it) savedStateHandle[key] = value
        }
    }

    override var value: Any?
        get() = stateFlow.value
        set(value) {
            // Same order as emit: collectors are notified before the handle is updated.
            stateFlow.value = value
            savedStateHandle[key] = value
        }

    override val subscriptionCount: StateFlow<Int>
        get() = stateFlow.subscriptionCount

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        stateFlow.collect(collector)
    }

}
