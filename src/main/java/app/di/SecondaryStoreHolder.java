package app.di;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared store, created once when this class initializes.
 */
public final class SecondaryStoreHolder {
    @NotNull
    public static final df.a_2 secondaryStore = B1.a_2.e(new ModuleInstaller(0));
}
