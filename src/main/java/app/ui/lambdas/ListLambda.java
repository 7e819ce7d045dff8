/*
 * Compose lambda that, given a composer, calls GalleryScreenKt.GalleryScreen with the captured
 * pages list, page, back callback and adjusted changed flags.
 */
package app.ui.lambdas;

import A0.Composer;
import A0.R0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final List $pages;
    public final int $page;
    public final Function0 onBack;
    public final int $$changed;

    public ListLambda(final List $pages, final int $page, final Function0 onBack, final int $$changed) {
        this.$pages = $pages;
        this.$page = $page;
        this.onBack = onBack;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument must be an Integer; it is unboxed only to enforce that and is then
        // ignored.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        final int $$changed = this.$$changed;
        // For $$changed 0 the OR yields 1, and R0_2.l(1) is passed as flags.
        final int updateChangedFlags = R0_2.l($$changed | 0x1);
        {
            final List list = this.$pages;
            GalleryScreenKt.GalleryScreen(list, this.$page, this.onBack, composer, updateChangedFlags);
            return Unit.a;
        }
    }
}
