/*
 * Stateless singleton content that passes the string from p1.f_2.a for a fixed resource id, with
 * Cd.b_2.f(14) as the fourth argument, to Y3_2.b, unless the call may be skipped.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.Y3_2;

public final class TextContent implements Function2 {
    public static final TextContent INSTANCE = new TextContent();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        A0.k_2 composer = (A0.k_2) composerArg;
        // Skip when the inputs are unchanged and skipping is allowed.
        if ((((Number) changed).intValue() & 3) == 2 && composer.s()) {
            // Uses the same test as IconContent: changed 2 or 6 skips when s() is true, and
            // changed 0 draws.
            composer.x();
        } else {
            Y3_2.b(p1.f_2.a(2131689664, composer), null, 0L, Cd.b_2.f(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131062);
        }
        return Unit.INSTANCE;
    }
}
