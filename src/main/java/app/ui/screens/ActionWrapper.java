/*
 * Replays one of two calls that take two captured values and a composer. classId 0 shows
 * Dialogs.ConfirmDialog with two Function0 actions; any other id shows TopBarKt.TopBar with a
 * Modifier and a Function1. The second value is declared as Lc.h_2 and cast to the needed function
 * type only at call time.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.collections.components.TopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionWrapper implements Function2 {
    public final int classId;
    public final Object first;
    public final Lc.h_2 second;
    public final int changed;

    /**
     * No type check happens here: first and second must match what the chosen branch casts to, or
     * invoke throws ClassCastException.
     */
    public ActionWrapper(Object first, Lc.h_2 second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        A0.k_2 composer = (A0.k_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (classId) {
            case 0:
                {
                    // intValue and, in the other branch, getClass both throw on a null Integer;
                    // neither result is used, so they only validate the argument.
                    changedValue.intValue();
                    int updatedChanged = R0_2.l(changed | 1);
                    Dialogs.ConfirmDialog((Function0) first, (Function0) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedValue.getClass();
                    // changed is ORed with 1 before R0_2.l, exactly as in the dialog branch, e.g.
                    // 2 becomes 3.
                    int updatedChanged = R0_2.l(changed | 1);
                    TopBarKt.TopBar((Modifier) first, (Function1) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
