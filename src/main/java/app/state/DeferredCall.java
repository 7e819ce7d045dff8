/*
 * No-argument function that picks one of four actions by kind and casts the target accordingly.
 * Kind 0 returns a list from a lazily loaded pair. Kind 1 calls c on a value read from the target.
 * Kinds 2 and 3 perform a side effect on the target and report TRUE.
 */
package app.state;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import y0.E2_2;

public final class DeferredCall extends Yc.s_2 implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DeferredCall(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        super(0);
    }

    @Override
    public final Object invoke() {
        int $kind = kind;
        switch ($kind) {
            case 0:
                {
                    Pair value = (Pair) ((Lc.m_2) ((ConfigHolder) target).listPairLazy).getValue();
                    List list;
                    // When the pair or its first element is null, a new empty ArrayList is
                    // returned, so this branch never yields null. Each fallback is a fresh list.
                    if (value != null) {
                        list = (List) value.a;
                        if (list != null) {
                            return list;
                        }
                    }
                    list = new ArrayList<>();
                    return list;
                }
            case 1:
                return ((t2.X_2) ((t2.n_2) target).i.getValue()).c();
            case 2:
                ((Function0) target).invoke();
                return Boolean.TRUE;
            default:
                ((E2_2) target).dismiss();
                return Boolean.TRUE;
        }
    }
}
