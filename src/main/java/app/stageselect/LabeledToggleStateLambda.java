/*
 * Re-runs ExpandableSection with a stored index, label, enabled flag, change callback and changed
 * mask. The mask has bit 0 set and is normalized through updateChangedFlags first.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledToggleStateLambda implements Function2 {
    public final int index;
    public final String label;
    public final boolean enabled;
    public final Function1 onChange;
    public final int flags;

    /**
     * The order is index, label, enabled, callback, flags. The same order, minus flags, is
     * forwarded to ExpandableSection ahead of composer and mask.
     */
    public LabeledToggleStateLambda(int i, String str, boolean enabled, Function1 function1, int i2) {
        this.index = i;
        this.label = str;
        this.enabled = enabled;
        this.onChange = function1;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags of 0 reach updateChangedFlags as 1.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean enabled = this.enabled;
        Function1 function1 = this.onChange;
        ExpandableTextKt.ExpandableSection(this.index, this.label, enabled, function1, composer, updated);
        return Unit.INSTANCE;
    }
}
