/*
 * Replays one of two info-item composables with a stored item and changed mask. Mode 0 draws
 * ImpactsSection and every other mode draws Description. Each branch sets bit 0 of the mask and
 * passes it through updateChangedFlags before calling.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;

public final class ChangedFlagsLambda implements Function2 {
    public final int mode;
    /**
     * Typed as the common InfoItem but cast in invoke to ImpactsItem for mode 0 and to
     * TextItem.DescriptionItem otherwise. A mismatch throws ClassCastException.
     */
    public final InfoItem target;
    public final int flags;

    public ChangedFlagsLambda(InfoItem infoItem, int i, int i2) {
        this.mode = i2;
        this.target = infoItem;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0, including negative values, takes the Description branch.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, flags 6 become 7 before updateChangedFlags.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TagComposablesKt.ImpactsSection((InfoItem.ImpactsItem) this.target, composer, updated);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DescriptionItemKt.Description((InfoItem.TextItem.DescriptionItem) this.target, composer2, updated2);
                return Unit.INSTANCE;
        }
    }
}
