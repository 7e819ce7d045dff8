/*
 * Re-runs TitleKt.ModifierValue with a stored int value, modifier and changed mask. The mask has
 * bit 0 set and goes through R0_2.l first.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFlagsLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final int value;
    public final int flags;

    /**
     * The order is modifier, value, flags.
     */
    public ModifierFlagsLambda(androidx.compose.ui.d_2 modifier, int i, int i2) {
        this.modifier = modifier;
        this.value = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        ((Integer) obj2).getClass();
        int updated = R0_2.l(this.flags | 1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        // The callee takes value, mask, composer, then modifier, which differs from the field
        // order.
        TitleKt.ModifierValue(this.value, updated, composer, modifier);
        return Unit.a;
    }
}
