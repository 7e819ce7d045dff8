/*
 * Stateless singleton content that passes p1.b_2.a's result for a fixed resource id to s1_2.a,
 * unless the call may be skipped.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.s1_2;

public final class IconContent implements Function2 {
    public static final IconContent INSTANCE = new IconContent();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        A0.k_2 composer = (A0.k_2) composerArg;
        // Skip when the inputs are unchanged and skipping is allowed.
        if ((((Number) changed).intValue() & 3) == 2 && composer.s()) {
            // For example, changed 6 gives 6 & 3 = 2, so it skips when s() is true; changed 5
            // gives 1 and draws.
            composer.x();
        } else {
            s1_2.a(p1.b_2.a(2131165379, composer, 0), null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
