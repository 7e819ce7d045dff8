package app.di4;

import subscription.banner.ModuleConfigurator;

import org.jetbrains.annotations.NotNull;

public final class SearchModule {

    @NotNull
    public static final df.a_2 searchState = B1.a_2.e(new ModuleConfigurator(1));
}
