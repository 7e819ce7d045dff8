/*
 * Re-runs TitleKt.Title with a stored index, label and changed mask. The mask has bit 0 set and
 * goes through R0_2.l first.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledLambda implements Function2 {
    public final int index;
    public final String label;
    public final int flags;

    /**
     * The order is index, label, flags.
     */
    public TitledLambda(int i, String str, int i2) {
        this.index = i;
        this.label = str;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        ((Integer) obj2).getClass();
        // For example, flags 4 reach R0_2.l as 5.
        int updated = R0_2.l(this.flags | 1);
        TitleKt.Title(this.index, this.label, composer, updated);
        return Unit.a;
    }
}
