package app.di;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared store, created once when this class initializes.
 */
public final class PrimaryStoreHolder {
    @NotNull
    public static final df.a_2 primaryStore = B1.a_2.e(new DiModuleLambda(0));
}
