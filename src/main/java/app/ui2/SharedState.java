/*
 * Holds one static H1_2, created once at class initialization from a SeasonDescriptorSupplier
 * built with argument 2.
 */
package app.ui2;

import A0.H1_2;

import app.ui.result.SeasonDescriptorSupplier;

import org.jetbrains.annotations.NotNull;

public final class SharedState {

    @NotNull
    public static final H1_2 sharedState;

    static {
        SeasonDescriptorSupplier seasonDescriptorSupplier = new SeasonDescriptorSupplier(2);
        sharedState = new H1_2<>(seasonDescriptorSupplier);
    }
}
