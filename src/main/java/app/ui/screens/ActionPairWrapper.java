/*
 * Replays one of two button calls that take a single action and a composer. classId 0 draws
 * ErrorScreen.RetakeButton, any other id draws NoMatchContentKt.showSearchByNameButton. In both
 * branches changed gets bit 0 set and passes through R0_2.l before the call.
 */
package app.ui.screens;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionPairWrapper implements Function2 {
    public final int classId;
    public final Function0 action;
    public final int changed;

    /**
     * The parameter order is changed, classId, action, which differs from the field order, so
     * callers must pass the counter first.
     */
    public ActionPairWrapper(int changed, int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                {
                    int updatedChanged = R0_2.l(changed | 1);
                    ErrorScreen.RetakeButton(action, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Any classId besides 0, negative ones included, selects the search-by-name button.
            default:
                {
                    int updatedChanged = R0_2.l(changed | 1);
                    NoMatchContentKt.showSearchByNameButton(action, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
