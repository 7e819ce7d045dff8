/*
 * Stores a modifier, pager state and the two int masks for PageIndicatorRow.PageIndicator and
 * repeats that call when invoked with a composer and an Integer. changed is ORed with 1 and passed
 * through R0_2.l, while defaults is passed as stored.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m0.T_2;

public final class PagerWrapper implements Function2 {
    public final Modifier modifier;
    public final T_2 pagerState;
    public final int changed;
    public final int defaults;

    public PagerWrapper(Modifier modifier, T_2 pagerState, int changed, int defaults) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 turns a stored 14 into 15 before R0_2.l sees it.
        int updatedChanged = R0_2.l(this.changed | 1);
        T_2 pagerState = this.pagerState;
        int defaults = this.defaults;
        PageIndicatorRow.PageIndicator(modifier, pagerState, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
