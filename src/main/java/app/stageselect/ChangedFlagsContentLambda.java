/*
 * Replays one of two composable calls, chosen by mode, with a stored content object and changed
 * mask. Mode 0 draws ImpactEntry and any other mode draws ClickableIcon, both after setting bit 0
 * of the mask and passing it through R0_2.l.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.species.info.ImpactEntryUi;

public final class ChangedFlagsContentLambda implements Function2 {
    public final int mode;
    /**
     * Holds an ImpactEntryUi when mode is 0 and a Function0 otherwise. The casts in invoke throw
     * ClassCastException if the pairing does not match.
     */
    public final Object content;
    public final int flags;

    /**
     * The argument order is content, flags, mode, so the mode comes last even though it is stored
     * first.
     */
    public ChangedFlagsContentLambda(Object obj, int i, int i2) {
        this.mode = i2;
        this.content = obj;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                // Stored flags of 0 are sent to R0_2.l as 1, and its result becomes the
                // composable's mask.
                int updated = R0_2.l(this.flags | 1);
                TagComposables.ImpactEntry((ImpactEntryUi) this.content, composer, updated);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated2 = R0_2.l(this.flags | 1);
                ClickableIconKt.ClickableIcon((Function0) this.content, composer2, updated2);
                return Unit.a;
        }
    }
}
