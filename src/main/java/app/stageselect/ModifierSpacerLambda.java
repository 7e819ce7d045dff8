/*
 * Re-runs StringResourceText with a stored int value, modifier and changed mask. The mask has bit
 * 0 set and goes through updateChangedFlags first. StringResourceTextKt stores a new instance in
 * its scope after each pass.
 */
package app.stageselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSpacerLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Forwarded as the first argument of StringResourceText.
     */
    public final int value;
    public final int flags;

    public ModifierSpacerLambda(androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.modifier = modifier;
        this.value = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        // The trailing 0 is passed unchanged as the last argument.
        StringResourceTextKt.StringResourceText(this.value, modifier, composer, updated, 0);
        return Unit.INSTANCE;
    }
}
