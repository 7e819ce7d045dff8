/*
 * Captures the arguments of one ActionButton call so the composer can invoke it later as a
 * two-argument function. Each invoke replays that call with the saved modifier, enabled flag,
 * click callback and defaults.
 */
package app.ui;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundComposable implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BoundComposable(Modifier modifier, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Number) changedArg).intValue();
        Function0 function0 = onClick;
        int i = defaults;
        // The saved changed value is used here, not the incoming one, with bit 0 set before
        // R0_2.l. For example, a saved 4 goes in as 5.
        ActionButtonKt.ActionButton(modifier, enabled, function0, composer, R0_2.l(changed | 1), i);
        return Unit.INSTANCE;
    }
}
