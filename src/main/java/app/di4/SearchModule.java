/*
 * Builds the searchState Koin module once at class load, passing a ModuleConfigurator(1) to
 * ModuleDSLKt.module with false first.
 */
package app.di4;

import subscription.banner.ModuleConfigurator;

import org.jetbrains.annotations.NotNull;

public final class SearchModule {

    @NotNull
    public static final org.koin.core.module.Module searchState = org.koin.dsl.ModuleDSLKt.module(false, (kotlin.jvm.functions.Function1) new ModuleConfigurator(1));
}
