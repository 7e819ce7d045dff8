/*
 * No-argument function whose behaviour is chosen by kind, with the untyped target cast to the type
 * that branch expects. Kind 0 tests a config URI for a query part. Kind 1 invokes the function
 * held by a u0_2. Kind 2 calls l and returns TRUE. Every other kind toggles a boolean.
 */
package app.state;

import A0.u0_2;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction extends Yc.s_2 implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int $kind = kind;
        switch ($kind) {
            case 0:
                {
                    String uriString = ((ConfigHolder) target).uriString;
                    // A string without '?' parses to a null query, so "a/b" gives false and
                    // "a/b?c=1" gives true.
                    return uriString != null && Uri.parse(uriString).getQuery() != null;
                }
            case 1:
                return ((Function0) ((u0_2) target).getValue()).invoke();
            case 2:
                ((x0.b0_2) target).l();
                return Boolean.TRUE;
            default:
                {
                    z0.a_2 state = (z0.a_2) target;
                    // Flip the stored boolean state
                    Boolean toggled = !(Boolean) state.p.getValue();
                    state.p.setValue(toggled);
                    return Unit.INSTANCE;
                }
        }
    }
}
