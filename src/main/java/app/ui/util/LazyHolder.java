/*
 * Exposes one static value, created once when the class loads from LazyInitializer(1).
 */
package app.ui.util;

import app.token.LazyInitializer;

import org.jetbrains.annotations.NotNull;

public final class LazyHolder {
    @NotNull
    public static final Object lazyValue = Lc.n_2.a(Lc.o_2.NONE, new LazyInitializer(1));
}
