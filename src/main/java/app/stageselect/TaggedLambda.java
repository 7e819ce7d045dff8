/*
 * Re-runs Header with a stored TextItem.HeaderItem and changed mask. The mask has bit 0 set and is
 * normalized through updateChangedFlags before the call.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;

public final class TaggedLambda implements Function2 {
    public final InfoItem.TextItem.HeaderItem state;
    /**
     * The mask saved from the original call.
     */
    public final int flags;

    public TaggedLambda(InfoItem.TextItem.HeaderItem headerItem, int i) {
        this.state = headerItem;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Stored flags of 6 reach updateChangedFlags as 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HeaderKt.Header(this.state, composer, updated);
        return Unit.INSTANCE;
    }
}
