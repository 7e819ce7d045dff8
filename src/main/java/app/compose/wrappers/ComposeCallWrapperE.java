/*
 * Stores the arguments of IconButtonKt.iconButton so the call can run later through
 * Function2.invoke with a composer and an Integer. Every stored value is forwarded as is, except
 * changed, which gets its lowest bit set and passes through R0_2.l.
 */
package app.compose.wrappers;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapperE implements Function2 {
    public final Modifier modifier;
    public final X0.b_2 icon;
    public final long tint;
    public final boolean enabled;
    public final Xc.n_2 content;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeCallWrapperE(Modifier modifier, X0.b_2 icon, long tint, boolean enabled, Xc.n_2 content, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.icon = icon;
        this.tint = tint;
        this.enabled = enabled;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer or the cast or getClass call throws; its
        // numeric value is not used.
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored changed of 4 is passed to R0_2.l as 5; defaults is not altered.
        int updatedChanged = R0_2.l(changed | 1);
        IconButtonKt.iconButton(modifier, icon, tint, enabled, content, onClick, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
