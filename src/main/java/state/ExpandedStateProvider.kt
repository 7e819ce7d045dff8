package state

import kotlinx.coroutines.flow.StateFlow

/**
 * Implemented by the host activity; screens wait on [expandedState] turning true.
 */
interface ExpandedStateProvider {
    fun expandedState(): StateFlow<Boolean>
}
