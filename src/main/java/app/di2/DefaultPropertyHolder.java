/*
 * Holds one Koin module, built once when the class initializes, from KoinModules(0), with
 * createdAtStart false; every read gets that same instance.
 */
package app.di2;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class DefaultPropertyHolder {

    @NotNull
    public static final Module sharedValue;

    static {
        sharedValue = ModuleDSLKt.module(false, (Function1) new KoinModules(0));
    }
}
