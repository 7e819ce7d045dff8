/*
 * Function2 over a Composer and an int that calls screen.Content again with the repository,
 * details source and purchase selection it captured, plus the composer and an updated changed
 * mask.
 */
package identification.history.result;

import N2.n_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navargs.DetailsSourceArgs;
import app.purchase.BuySubscriptionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailedContentScreenLambda implements Function2 {
    public final BuySubscriptionResult selection;
    public final int changedFlags;
    public final DetailsSourceArgs detailsSource;
    public final n_2 repository;
    public final IdentificationInHistoryScreen screen;

    public DetailedContentScreenLambda(IdentificationInHistoryScreen screen, n_2 repository,
                                       DetailsSourceArgs detailsSource, BuySubscriptionResult selection, int changedFlags) {
        this.screen = screen;
        this.repository = repository;
        this.detailsSource = detailsSource;
        this.selection = selection;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object compOrContext, Object compositionContextOrFlag) {
        Composer composer = (Composer) compOrContext;
        ((Integer) compositionContextOrFlag).intValue();

        // Sets bit 0 of the captured mask before updateChangedFlags, so a mask of 8 is passed in
        // as 9.
        int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        DetailsSourceArgs detailsSource = this.detailsSource;
        BuySubscriptionResult selection = this.selection;
        IdentificationInHistoryScreen screen = this.screen;

        // Content is called on the captured screen instance, not on a new one.
        screen.Content(repository, detailsSource, selection, composer, n);
        return Unit.INSTANCE;
    }
}
