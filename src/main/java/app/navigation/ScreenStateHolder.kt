package app.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The pending main-tab route: set when a tab asks for one, and set back to null by the screen
 * that handled it.
 */
class ScreenStateHolder {
    val state = MutableStateFlow<NavRoute?>(null)

    /**
     * This field must stay below state. Initializers run in order, so store needs state already
     * created.
     */
    val store: StateFlow<NavRoute?> = state.asStateFlow()
}
