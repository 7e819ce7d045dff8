/*
 * Re-runs the ExpandLabel composable with a stored boolean and a stored changed mask whenever it
 * is called with a Composer and an Integer, and returns Unit.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanLambda implements Function2 {
    public final boolean enabled;
    public final int flags;

    public BooleanLambda(int i, boolean enabled) {
        this.enabled = enabled;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the saved mask is set first, so stored flags of 4 reach updateChangedFlags as
        // 5.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExpandableTextKt.ExpandLabel(this.enabled, composer, updated);
        return Unit.INSTANCE;
    }
}
