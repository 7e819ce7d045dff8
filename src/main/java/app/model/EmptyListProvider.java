/*
 * A shared no-argument function whose invoke returns kotlin.collections.E_2.a on every call;
 * INSTANCE passes 0 to the s_2 superclass constructor.
 */
package app.model;

import kotlin.jvm.functions.Function0;

import Yc.s_2;

public final class EmptyListProvider extends s_2 implements Function0 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider(0);

    @Override
    public final Object invoke() {
        return kotlin.collections.E_2.a;
    }

    public EmptyListProvider(int i) {
        super(i);
    }
}
