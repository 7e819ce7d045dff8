/*
 * Re-runs ExpandableText with a stored label, enabled flag, change callback and changed mask. The
 * mask has bit 0 set and goes through updateChangedFlags before the call.
 */
package app.stageselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledToggleLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    /**
     * Passed through unchanged. ExpandableText decides when to invoke it.
     */
    public final Function1 onChange;
    public final int flags;

    public LabeledToggleLambda(String str, boolean enabled, Function1 function1, int i) {
        this.label = str;
        this.enabled = enabled;
        this.onChange = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, flags 2 become 3 before updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExpandableTextKt.ExpandableText(this.label, this.enabled, this.onChange, composer, updated);
        return Unit.INSTANCE;
    }
}
