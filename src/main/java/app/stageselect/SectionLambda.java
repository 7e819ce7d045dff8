/*
 * Re-runs ShowDetailRow with a stored ObjectInResultNameItem and changed mask. Bit 0 of the mask
 * is set and the result is normalized through updateChangedFlags before the call.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;

public final class SectionLambda implements Function2 {
    public final InfoItem.ObjectInResultNameItem section;
    /**
     * The mask saved from the original call, before bit 0 is added.
     */
    public final int flags;

    public SectionLambda(InfoItem.ObjectInResultNameItem objectInResultNameItem, int i) {
        this.section = objectInResultNameItem;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, flags 10 become 11 before updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DetailRowKt.ShowDetailRow(this.section, composer, updated);
        return Unit.INSTANCE;
    }
}
