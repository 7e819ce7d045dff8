/*
 * Replays either SimilarObjects or BottomBar with a stored owner, a one-argument callback and a
 * changed mask. Kind 0 selects the first and any other kind the second. Both branches set bit 0 of
 * the mask and pass it through R0_2.l.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;
import mainscreen.MainBottomBarsKt;
import ui.main.MainTab;

public final class TwoWayLambda implements Function2 {
    public final int kind;
    /**
     * Cast to InfoItem.SimilarObjectsItem for kind 0 and to MainTab otherwise. A mismatch throws
     * ClassCastException.
     */
    public final Object owner;
    public final Function1 callback;
    public final int flags;

    /**
     * The order is owner, callback, flags, kind.
     */
    public TwoWayLambda(Object obj, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                // Stored flags of 0 reach R0_2.l as 1.
                int updated = R0_2.l(this.flags | 1);
                ObjectItemsKt.SimilarObjects((InfoItem.SimilarObjectsItem) this.owner, this.callback, composer, updated);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated2 = R0_2.l(this.flags | 1);
                MainBottomBarsKt.BottomBar((MainTab) this.owner, this.callback, composer2, updated2);
                return Unit.a;
        }
    }
}
