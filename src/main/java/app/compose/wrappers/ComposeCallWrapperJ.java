/*
 * Replays one of four two-argument UI calls, chosen by classId, each taking a modifier, one
 * argument and a composer. A single class serves all four, so argument is stored as Object and
 * cast to the target's type only inside invoke. In every branch changed is ORed with 1 and passed
 * through R0_2.l before the call.
 */
package app.compose.wrappers;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.home.sections.ScreenKt;
import app.insect2.SearchLoadIndicatorsKt;
import app.ui.button2.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapperJ implements Function2 {
    /**
     * Selects the target and the type argument must have: 0 String for titleText, 1 Function0 for
     * SecondaryButton, 2 Q2.e_2 for ShowLoadingIndicator, anything else t1.b_2 for Caption. A
     * mismatch is not caught at construction; it throws ClassCastException only when invoke runs.
     */
    public final int classId;
    public final Modifier modifier;
    public final Object argument;
    public final int changed;

    /**
     * classId comes last in the parameter list but is assigned first; the order of assignments has
     * no effect since all fields are final and independent.
     */
    public ComposeCallWrapperJ(Modifier modifier, Object argument, int changed, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (classId) {
            case 0:
                {
                    int updatedChanged = R0_2.l(this.changed | 1);
                    TitleTextKt.titleText(modifier, (String) argument, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedChanged = R0_2.l(this.changed | 1);
                    ScreenKt.SecondaryButton(modifier, (Function0) argument, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updatedChanged = R0_2.l(this.changed | 1);
                    SearchLoadIndicatorsKt.ShowLoadingIndicator(modifier, (Q2.e_2) argument, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Catches every classId other than 0, 1 and 2, including negative values, so any
            // unexpected id is treated as a Caption call.
            default:
                {
                    int updatedChanged = R0_2.l(this.changed | 1);
                    t1.b_2 caption = (t1.b_2) argument;
                    ButtonKt.Caption(modifier, caption, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
