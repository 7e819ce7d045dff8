/*
 * Defers one of three single-argument composable calls until the composer invokes it, chosen by
 * kind: TextItem with a Date2, StageHeader with an ObjectNameItem, or ActionsSection with a
 * callback.
 */
package app.ui;

import A0.R0_2;

import app.account.ui.AccountPanelsKt;
import history.Date2;
import app.species.info.ObjectNameItem;
import app.stageselect.StageHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final Object obj;
    public final int changed;

    /**
     * Arguments come in the order object, changed, kind. For example, (item, 8, 1) yields a
     * StageHeader call with changed 9 once bit 0 is set.
     */
    public DelegatingComposable(Object obj2, int i, int i2) {
        this.kind = i2;
        this.obj = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Number) changedArg).intValue();
        switch (i) {
            case 0:
                Object obj2 = this.obj;
                TextItem2.TextItem((Date2) obj2, composer, R0_2.l(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Object obj4 = this.obj;
                StageHeaderKt.StageHeader((ObjectNameItem) obj4, composer, R0_2.l(this.changed | 1));
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here, so obj must then be a Function1 or the
            // cast throws.
            default:
                Object obj6 = this.obj;
                AccountPanelsKt.ActionsSection((Function1) obj6, composer, R0_2.l(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
