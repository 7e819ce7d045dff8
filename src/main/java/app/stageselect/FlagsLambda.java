/*
 * Holds only a changed mask and re-runs Placeholder with it after setting bit 0 and passing the
 * mask through updateChangedFlags. PlaceholderKt stores a new instance in its scope after each
 * pass.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsLambda implements Function2 {
    public final int flags;

    public FlagsLambda(int i) {
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags of 0 reach updateChangedFlags as 1.
        PlaceholderKt.Placeholder(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
