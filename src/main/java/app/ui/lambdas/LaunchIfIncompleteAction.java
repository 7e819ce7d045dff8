/*
 * Function0 that, when run, hands a NextPageEffect for $pagerState to se.i_2.c with $scope, but
 * only while $pagerState.j() is below t_2.i($pages).
 */
package app.ui.lambdas;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.t_2;
import kotlin.jvm.functions.Function0;

public final class LaunchIfIncompleteAction implements Function0 {
    public final m0.b_2 $pagerState;
    public final List $pages;
    public final xe.c_2 $scope;

    public LaunchIfIncompleteAction(final m0.b_2 $pagerState, final List $pages, final xe.c_2 $scope) {
        this.$pagerState = $pagerState;
        this.$pages = $pages;
        this.$scope = $scope;
    }

    @Override
    public final Object invoke() {
        final m0.b_2 $pagerState = this.$pagerState;
        // Once j() reaches or passes that bound, invoke only returns Unit.a.
        if ($pagerState.j() < t_2.i(this.$pages)) {
            se.i_2.c(this.$scope, null, null, new NextPageEffect($pagerState, null), 3);
        }
        return Unit.a;
    }
}
