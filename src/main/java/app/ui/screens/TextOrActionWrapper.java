/*
 * Replays either ResultActionsKt.showResultActions or DialogComponentsKt.dismissButton. Which one
 * depends on the constructor used, since each constructor fixes classId and what argument holds.
 * Both paths pass the modifier, action, a composer, changed ORed with 1 through R0_2.l, and
 * defaults unchanged.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import dialogs.DialogComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextOrActionWrapper implements Function2 {
    /**
     * Set only by the constructors: 1 means argument is a String for dismissButton, 0 means
     * argument is a second Function0 for showResultActions.
     */
    public final int classId;
    public final Modifier modifier;
    public final Object argument;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    /**
     * Choosing this constructor fixes classId at 1, so invoke will cast argument to String.
     */
    public TextOrActionWrapper(Modifier modifier, String text, Function0 action, int changed, int defaults) {
        this.classId = 1;
        this.modifier = modifier;
        this.argument = text;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This overload stores the second action in argument and sets classId to 0, so invoke reads it
     * back as a Function0.
     */
    public TextOrActionWrapper(Modifier modifier, Function0 action, Function0 secondAction, int changed, int defaults) {
        this.classId = 0;
        this.modifier = modifier;
        this.action = action;
        this.argument = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
                {
                    A0.k_2 composer = (A0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedChanged = R0_2.l(changed | 1);
                    // The cast cannot fail for objects built through the constructors, since
                    // classId 0 is set only when argument received a Function0.
                    Function0 secondAction = (Function0) this.argument;
                    int defaults = this.defaults;
                    ResultActionsKt.showResultActions(modifier, this.action, secondAction, composer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            // Only classId 1 reaches this branch through the constructors, and argument then holds
            // the text.
            default:
                {
                    A0.k_2 composer = (A0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedChanged = R0_2.l(changed | 1);
                    Function0 action = this.action;
                    int defaults = this.defaults;
                    DialogComponentsKt.dismissButton(modifier, (String) this.argument, action, composer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
