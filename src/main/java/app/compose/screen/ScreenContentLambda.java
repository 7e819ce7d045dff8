/*
 * Captures the arguments of a ToggleSwitch call so the composable can be run again later with only
 * a composer. invoke replays that call with the stored modifier, flag, action callback and change
 * flags.
 */
package app.compose.screen;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Closeables;
import runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean scrollTracked;
    public final Function1 onAction;
    public final int changed;

    public ScreenContentLambda(Modifier modifier, boolean scrollTracked, Function1 onAction, int changed) {
        this.modifier = modifier;
        this.scrollTracked = scrollTracked;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming int argument is unboxed but not used. The captured flags get bit 0 set
        // before updateChangedFlags runs, so a stored 4 is passed in as 5.
        ToggleSwitchKt.ToggleSwitch(this.modifier, this.scrollTracked, this.onAction, composer, Closeables.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
