package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Placeholder stores this in scope.d. Invoking it calls Placeholder again with bit 0 set.
 */
public final class FlagsLambda implements Function2 {
    public final int flags;

    public FlagsLambda(int i) {
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        ((Integer) obj2).intValue();
        PlaceholderKt.Placeholder(R0_2.l(this.flags | 1), composer);
        return Unit.a;
    }
}
