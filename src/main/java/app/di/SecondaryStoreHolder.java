/*
 * Builds one Koin module at class initialisation, with createdAtStart false and declarations
 * supplied by ModuleInstaller(0).
 */
package app.di;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class SecondaryStoreHolder {
    @NotNull
    public static final Module secondaryStore = ModuleDSLKt.module(false, (Function1) new ModuleInstaller(0));
}
