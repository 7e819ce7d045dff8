/*
 * Stores a modifier, an enabled flag and two click callbacks for ExploreResultsKt.bottomPanel.
 * When invoked with a composer and an Integer it repeats that call, with changed ORed with 1 and
 * passed through R0_2.l. The flag and both callbacks are forwarded unchanged.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final int changed;

    public ToggleWrapper(Modifier modifier, boolean enabled, Function0 onPrimaryClick, Function0 onSecondaryClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored changed of 6 becomes 7 before R0_2.l.
        int updatedChanged = R0_2.l(changed | 1);
        ExploreResultsKt.bottomPanel(modifier, enabled, onPrimaryClick, onSecondaryClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
