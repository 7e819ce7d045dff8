/*
 * Builds one Koin module at class initialisation, with createdAtStart false and declarations
 * supplied by DiModuleLambda(0).
 */
package app.di;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class PrimaryStoreHolder {
    @NotNull
    public static final Module module = ModuleDSLKt.module(false, (Function1) new DiModuleLambda(0));
}
