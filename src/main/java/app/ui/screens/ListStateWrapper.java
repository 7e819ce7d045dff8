/*
 * Stores the arguments of ResultPagerKt.showResultPager: pager state, result list, previous and
 * next callbacks and page content. When invoked with a composer and an Integer it repeats that
 * call. changed is ORed with 1 and passed through R0_2.l first; there is no defaults mask.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import java.util.AbstractList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import m0.T_2;

public final class ListStateWrapper implements Function2 {
    public final Modifier modifier;
    public final T_2 pagerState;
    public final AbstractList results;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final I0.a_2 pageContent;
    public final int changed;

    public ListStateWrapper(Modifier modifier, T_2 pagerState, AbstractList results, Function0 onPrevious, Function0 onNext, I0.a_2 pageContent, int changed) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.results = results;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.pageContent = pageContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored 0 reaches R0_2.l as 1.
        int updatedChanged = R0_2.l(changed | 1);
        ResultPagerKt.showResultPager(modifier, pagerState, results, onPrevious, onNext, pageContent, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
