/*
 * Holds one Koin module, built once when the class initializes, from a DispatchLambda, with
 * createdAtStart set to false.
 */
package app.di2;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class CachedPropertyHolder {

    @NotNull
    public static final Module module;

    static {
        module = ModuleDSLKt.module(false, (Function1) new DispatchLambda(0));
    }
}
