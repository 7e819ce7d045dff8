package app.state;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the {@link androidx.lifecycle.Y_2} kept under the given key.
 */
public interface StoreProvider {

    /**
     * Annotated non-null, so implementations must always return a store.
     */
    @NotNull
    androidx.lifecycle.Y_2 provideStore(@NotNull String key);
}
