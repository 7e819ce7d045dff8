/*
 * Exposes one Koin module, built once when the class loads, by passing an AppModuleInitializer(2)
 * to ModuleDSLKt.module with false as its first argument.
 */
package app.di4;

import app.di6.AppModuleInitializer;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ObjectInfoModule {

    @NotNull
    public static final Module module = ModuleDSLKt.module(false, (Function1) new AppModuleInitializer(2));
}
