/*
 * Wraps this handle and key in a SavedStateMutableStateFlow, seeded from the stored value or
 * defaultValue.
 */
package app.ui.util2

import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.getMutableStateFlow(key: String, defaultValue: Any? = null): SavedStateMutableStateFlow {
    return SavedStateMutableStateFlow(
        savedStateHandle = this, key = key, defaultValue = defaultValue
    )
}
