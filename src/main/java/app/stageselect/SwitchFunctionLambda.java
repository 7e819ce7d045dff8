/*
 * Replays either ExpandablePrevention or a HomeTabScreen's Screen method with a stored owner,
 * callback and changed mask. Kind 0 selects the first and any other kind the second. Both branches
 * set bit 0 of the mask and pass it through R0_2.l.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.home.HomeTabScreen;
import app.species.info.InfoItem;

public final class SwitchFunctionLambda implements Function2 {
    public final int kind;
    /**
     * An InfoItem.ExpandablePrevention for kind 0, or the HomeTabScreen whose Screen method is
     * called otherwise.
     */
    public final Object owner;
    /**
     * Cast to Function1 for kind 0 and to N2.n_2 for the other kind.
     */
    public final Object callback;
    public final int flags;

    /**
     * The order is owner, flags, kind, callback.
     */
    public SwitchFunctionLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.callback = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated = R0_2.l(this.flags | 1);
                ExpandablePreventionKt.ExpandablePrevention((InfoItem.ExpandablePrevention) this.owner, (Function1) this.callback, composer, updated);
                return Unit.a;
            // Calls an instance method on the owner instead of a static composable.
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated2 = R0_2.l(this.flags | 1);
                ((HomeTabScreen) this.owner).Screen((N2.n_2) this.callback, composer2, updated2);
                return Unit.a;
        }
    }
}
