/*
 * Defers one of six composable calls until the composer invokes it, chosen by kind, keeping two
 * untyped arguments and a flags value. Kinds 0 to 4 call ItemCard, showCachePage, ItemRow,
 * showToolbar and OnboardingScreen.Screen in turn, and any other kind calls ScreenContent. Each
 * branch casts value and extra to the types its call needs and passes flags with bit 0 set through
 * R0_2.l.
 */
package app.ui;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.camera3.CameraToolbar;
import app.explore.ui.ItemRowKt;
import history.Identification;
import app.events.OnboardingScreen;
import app.page.PageItem;
import app.screen.ScreenContentKt;
import app.ui.page.PageComposablesKt;
import insight.VideoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y0.K2_2;

public final class MultiComposable implements Function2 {
    public final int kind;
    public final Object value;
    public final Object extra;
    public final int flags;

    /**
     * Arguments come in the order value, flags, kind, extra.
     */
    public MultiComposable(Object obj2, int i, int i2, Object obj4) {
        this.kind = i2;
        this.value = obj2;
        this.extra = obj4;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        A0.k_2 composer = (A0.k_2) composerArg;
        // Every branch dereferences num, so a null changedArg throws NullPointerException whatever
        // the kind.
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                num.intValue();
                int i2 = this.flags | 1;
                Function0 function0 = (Function0) this.extra;
                ItemCardKt.ItemCard((Identification) this.value, function0, composer, R0_2.l(i2));
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int i3 = this.flags | 1;
                PageItem pageItem = (PageItem) this.value;
                Function1 function1 = (Function1) this.extra;
                PageComposablesKt.showCachePage(pageItem, function1, composer, R0_2.l(i3));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int i4 = this.flags | 1;
                Function0 function02 = (Function0) this.extra;
                ItemRowKt.ItemRow((VideoItem) this.value, function02, composer, R0_2.l(i4));
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                CameraToolbar.showToolbar((Modifier) this.value, (Function0) this.extra, composer, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
            // Here value is the receiver rather than an argument, and extra must be an N2.n_2.
            case 4:
                num.intValue();
                ((OnboardingScreen) this.value).Screen((N2.n_2) this.extra, composer, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
            // Kinds 5 and above, and negative kinds, fall through to here.
            default:
                num.getClass();
                ScreenContentKt.ScreenContent((Modifier) this.value, (K2_2) this.extra, composer, R0_2.l(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
