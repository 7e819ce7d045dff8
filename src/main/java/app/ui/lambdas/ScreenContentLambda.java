/*
 * Compose lambda that draws PagerControlsKt.PagerNavigationBar. It copies its captured modifier,
 * current page, page count, and previous and next callbacks into locals, then passes them straight
 * through with the composer and adjusted changed flags.
 */
package app.ui.lambdas;

import A0.Composer;
import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final int currentPage;
    public final int $pageCount;
    public final Function0 $onPrevious;
    public final Function0 $onNext;
    public final int $$changed;

    public ScreenContentLambda(final androidx.compose.ui.d_2 $modifier, final int $currentPage, final int $pageCount, final Function0 $onPrevious, final Function0 $onNext, final int $$changed) {
        this.$modifier = $modifier;
        this.currentPage = $currentPage;
        this.$pageCount = $pageCount;
        this.$onPrevious = $onPrevious;
        this.$onNext = $onNext;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o must be a Composer; o2 is cast to Integer, and getClass is called only to throw on
        // null, with its value unused.
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0 is forced on before R0_2.l: $$changed 12 becomes 13, while an odd value like 13
        // stays 13.
        final int updateChangedFlags = R0_2.l(this.$$changed | 0x1);
        final androidx.compose.ui.d_2 $modifier = this.$modifier;
        final int currentPage = this.currentPage;
        final int $pageCount = this.$pageCount;
        final Function0 $onPrevious = this.$onPrevious;
        final Function0 $onNext = this.$onNext;
        PagerControlsKt.PagerNavigationBar($modifier, currentPage, $pageCount, $onPrevious, $onNext, composer, updateChangedFlags);
        return Unit.a;
    }
}
