/*
 * Replays PagerScreen.EmptyState with a composer, passing the changed value first: the stored
 * value ORed with 1 and run through R0_2.l.
 */
package app.ui.screens;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexWrapper implements Function2 {
    public final int changed;

    public IndexWrapper(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Unlike the other wrappers, the adjusted changed value precedes the composer in this
        // call's argument list.
        PagerScreen.EmptyState(R0_2.l(changed | 1), composer);
        return Unit.INSTANCE;
    }
}
