/*
 * Stores the arguments of ToolbarKt.toolbar and replays the call when invoked with a composer and
 * an Integer. Unlike the wrappers that take a defaults mask, this one has only changed, which is
 * ORed with 1 and passed through R0_2.l before the call. Both colors are kept as raw long values
 * and handed over unchanged.
 */
package app.compose.wrappers;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapperG implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final boolean showNavigation;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final Xc.n_2 actions;
    public final Function0 onNavigationClick;
    public final int changed;

    public ComposeCallWrapperG(Modifier modifier, String title, boolean showNavigation, long backgroundColor, long contentColor, float elevation, Xc.n_2 actions, Function0 onNavigationClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.showNavigation = showNavigation;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.actions = actions;
        this.onNavigationClick = onNavigationClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting the composer fails with ClassCastException for any other type. The Integer on
        // the next line is only checked, not read.
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // OR with 1 sets the lowest bit, so 0 becomes 1 and odd values stay the same before R0_2.l
        // is applied.
        int updatedChanged = R0_2.l(this.changed | 1);
        ToolbarKt.toolbar(modifier, title, showNavigation, backgroundColor, contentColor, elevation, actions, onNavigationClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
