/*
 * Exposes AppState as a StateFlow, so collectors see its current value.
 */
package app.connection;

import org.jetbrains.annotations.NotNull;

import billing.state.AppState;
import kotlinx.coroutines.flow.StateFlow;

public interface FlowProvider {
    @NotNull
    StateFlow<AppState> getConnectionFlow();
}
