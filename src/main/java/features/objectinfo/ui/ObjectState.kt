/*
 * Models the screen's load state as exactly one of four cases: idle, loading, an error holding its
 * Throwable, or content holding the loaded ObjectInfo.
 */
package features.objectinfo.ui

import objectinfo.Member.ObjectInfo

sealed class ObjectState {
    data object IdleState : ObjectState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object LoadingState : ObjectState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(val error: Throwable) : ObjectState()

    data class Content(val objectInfo: ObjectInfo) : ObjectState()
}
