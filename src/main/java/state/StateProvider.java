package state;

import app.holder.Holder;
import app.value.StateValue;

import org.jetbrains.annotations.NotNull;

/**
 * Anything that exposes a {@link StateValue}.
 */
public interface StateProvider extends Holder {

    /**
     * Implementations must not return null, as the annotation requires.
     */
    @NotNull
    StateValue getState();
}
