package app.di.modules;

import app.data.repository.ModuleConfigurator;

import org.jetbrains.annotations.NotNull;

public final class StateHolder {
    @NotNull
    public static final df.a_2 state = B1.a_2.e(new ModuleConfigurator(1));
}
