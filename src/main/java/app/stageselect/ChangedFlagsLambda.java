package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;

/**
 * Mode 0 renders the target as impacts. Any other mode renders it as a description. The target
 * must match the mode's cast, or invoke throws.
 */
public final class ChangedFlagsLambda implements Function2 {
    public final int mode;
    public final InfoItem target;
    public final int flags;

    /**
     * The second argument becomes the flags and the third the mode, which is the reverse of how
     * they are read.
     */
    public ChangedFlagsLambda(InfoItem infoItem, int i, int i2) {
        this.mode = i2;
        this.target = infoItem;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The second invoke argument must be a non-null Integer, though its value is never
                // read.
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated = R0_2.l(this.flags | 1);
                TagComposables.Impacts((InfoItem.ImpactsItem) this.target, composer, updated);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated2 = R0_2.l(this.flags | 1);
                DescriptionItemKt.Description((InfoItem.TextItem.DescriptionItem) this.target, composer2, updated2);
                return Unit.a;
        }
    }
}
