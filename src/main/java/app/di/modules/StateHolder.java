/*
 * Exposes one Koin module, built when the class loads from a ModuleConfigurator created with 1,
 * with createdAtStart left false.
 */
package app.di.modules;

import app.data.repository.ModuleConfigurator;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class StateHolder {
    @NotNull
    public static final Module state = ModuleDSLKt.module(false, (Function1) new ModuleConfigurator(1));
}
