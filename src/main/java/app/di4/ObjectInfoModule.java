package app.di4;

import app.modules.ObjectInfoModuleDefinition;

import org.jetbrains.annotations.NotNull;

public final class ObjectInfoModule {

    @NotNull
    public static final df.a_2 objectInfoStore = B1.a_2.e(new ObjectInfoModuleDefinition(1));
}
