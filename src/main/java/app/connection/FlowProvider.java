package app.connection;

import org.jetbrains.annotations.NotNull;

import ve.W_2;

/**
 * Source of connection updates; implementations return the flow that collectors observe.
 */
public interface FlowProvider {
    @NotNull
    W_2 getConnectionFlow();
}
