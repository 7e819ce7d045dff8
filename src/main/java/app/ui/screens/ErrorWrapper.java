/*
 * Stores an error and a dismiss callback and, when invoked with a composer and an Integer, shows
 * Dialogs.ErrorDialog with them. changed is ORed with 1 and passed through R0_2.l first.
 */
package app.ui.screens;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorWrapper implements Function2 {
    public final Throwable error;
    public final Function0 onDismiss;
    public final int changed;

    public ErrorWrapper(Throwable error, Function0 onDismiss, int changed) {
        this.error = error;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 means an even stored value such as 8 reaches R0_2.l as 9.
        int updatedChanged = R0_2.l(changed | 1);
        Dialogs.ErrorDialog(error, onDismiss, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
