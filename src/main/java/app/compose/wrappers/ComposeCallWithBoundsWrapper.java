/*
 * Packages every argument of CollapsingToolbarKt.collapsingToolbarSurface so the call can be
 * repeated later as a two-argument function of a composer and an Integer. invoke casts the first
 * argument to A0.k_2 and forwards all stored values unchanged, except changed, which is ORed with
 * 1 and passed through R0_2.l first.
 */
package app.compose.wrappers;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWithBoundsWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String title;
    public final long color;
    public final float height;
    public final boolean expanded;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public ComposeCallWithBoundsWrapper(Modifier modifier, boolean enabled, String title, long color, float height, boolean expanded, Function0 onClick, Function0 onDismiss, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.color = color;
        this.height = height;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only cast and dereferenced on the next line. A non-Integer
        // throws ClassCastException and null throws NullPointerException; its value is otherwise
        // ignored.
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before R0_2.l sees the value: a stored changed of 6 becomes 7, and 7
        // stays 7. defaults goes through untouched.
        int updatedChanged = R0_2.l(this.changed | 1);
        CollapsingToolbarKt.collapsingToolbarSurface(modifier, enabled, title, color, height, expanded, onClick, onDismiss, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
