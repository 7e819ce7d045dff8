/*
 * Replays either ClickablePanel or CategoryButton with a stored modifier, callback, extra state
 * and changed mask. The constructor chosen fixes which one runs, and the state field's type
 * depends on it. Both branches set bit 0 of the mask and pass it through R0_2.l before the call.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.insect2.CategoryButtonKt;
import app.purchase.PurchaseType;

public final class ModifierActionLambda implements Function2 {
    /**
     * Only the constructors set this: 0 for the panel and 1 for the button.
     */
    public final int kind;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 callback;
    /**
     * Holds an I0.a_2 content when kind is 0 and a PurchaseType when kind is 1. invoke casts it
     * back by kind.
     */
    public final Object state;
    public final int flags;

    /**
     * Taking an I0.a_2 as the third argument selects kind 0.
     */
    public ModifierActionLambda(androidx.compose.ui.d_2 modifier, Function0 function0, I0.a_2 content, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.callback = function0;
        this.state = content;
        this.flags = i;
    }

    /**
     * Taking a PurchaseType second and the callback third selects kind 1.
     */
    public ModifierActionLambda(androidx.compose.ui.d_2 modifier, PurchaseType purchaseType, Function0 function0, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = purchaseType;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast and null-checked, and its value is not read.
                int updated = R0_2.l(this.flags | 1);
                I0.a_2 content = (I0.a_2) this.state;
                ExpandableTextKt.ClickablePanel(this.modifier, this.callback, content, composer, updated);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                int updated2 = R0_2.l(this.flags | 1);
                PurchaseType purchaseType = (PurchaseType) this.state;
                Function0 function0 = this.callback;
                // The callback is forwarded as is. CategoryButton decides when to invoke it.
                CategoryButtonKt.CategoryButton(this.modifier, purchaseType, function0, composer2, updated2);
                return Unit.a;
        }
    }
}
