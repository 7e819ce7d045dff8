/*
 * Pairs a mutable state flow, starting at null, with a StateStore built over it.
 */
package app.navigation;

import org.jetbrains.annotations.NotNull;

import flow.MutableStateFactory;
import flow.MutableStateFlow;
import flow.StateStore;

public final class ScreenStateHolder {
    @NotNull
    public final MutableStateFlow state = MutableStateFactory.create(null);
    /**
     * This relies on state being declared first, so it is already set when this initializer runs.
     */
    @NotNull
    public final StateStore store = new StateStore<>(state, null);
}
