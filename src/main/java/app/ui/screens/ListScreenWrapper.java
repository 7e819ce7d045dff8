/*
 * Stores every argument of ExploreResultsKt.resultsPage, including the result list, pager state,
 * page content and five callbacks. When invoked with a composer and an Integer it repeats that
 * call. All values are forwarded unchanged except changed, which is ORed with 1 and passed through
 * R0_2.l, while defaults goes through as stored.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import java.util.AbstractList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m0.T_2;

public final class ListScreenWrapper implements Function2 {
    public final Modifier modifier;
    /**
     * Kept as the same list reference the caller passed; changes made to that list before invoke
     * runs are visible to the call.
     */
    public final AbstractList results;
    public final T_2 pagerState;
    public final I0.a_2 pageContent;
    public final Function0 onBack;
    public final Function0 onRetake;
    public final Function0 onSearch;
    public final Function0 onShare;
    public final Function1 onPageSelected;
    /**
     * Only changed is adjusted before the call; for example 10 becomes 11 ahead of R0_2.l.
     */
    public final int changed;
    public final int defaults;

    public ListScreenWrapper(Modifier modifier, AbstractList results, T_2 pagerState, I0.a_2 pageContent, Function0 onBack, Function0 onRetake, Function0 onSearch, Function0 onShare, Function1 onPageSelected, int changed, int defaults) {
        this.modifier = modifier;
        this.results = results;
        this.pagerState = pagerState;
        this.pageContent = pageContent;
        this.onBack = onBack;
        this.onRetake = onRetake;
        this.onSearch = onSearch;
        this.onShare = onShare;
        this.onPageSelected = onPageSelected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = R0_2.l(changed | 1);
        // The argument order here must match resultsPage exactly, with composer placed between
        // onPageSelected and the two int masks.
        ExploreResultsKt.resultsPage(modifier, results, pagerState, pageContent, onBack, onRetake, onSearch, onShare, onPageSelected, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
