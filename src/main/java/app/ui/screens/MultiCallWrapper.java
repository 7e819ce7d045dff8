/*
 * Replays one of four two-value UI calls chosen by classId, covering the pager content, the
 * collapsing toolbar, the stage label and the card container. first and second are stored as
 * Object and cast in each branch.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.home.sections.ScreenKt;
import app.stageselect.StageSelectKt;
import app.ui.content.CollapsingToolbarScreen;
import ralvarix.RalvaRixState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiCallWrapper implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Parameters come in the order first, changed, classId, second, which differs from the field
     * order, so argument positions need care at call sites.
     */
    public MultiCallWrapper(Object first, int changed, int classId, Object second) {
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
        // Types per classId: 0 Modifier and m0.b_2; 1 RalvaRixState and Function1; 2 Modifier
        // and String; any other Modifier and Function0.
        switch (classId) {
            case 0:
                {
                    // getClass here and intValue in branch 1 both throw on a null Integer, and
                    // their results are discarded; the choice between them does not change
                    // behaviour.
                    changedValue.getClass();
                    // Every branch computes the same adjusted value: changed ORed with 1, then
                    // R0_2.l, e.g. 12 becomes 13 before the call.
                    int updatedChanged = R0_2.l(changed | 1);
                    PagerScreen.PagerContent((Modifier) this.first, (m0.b_2) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedValue.intValue();
                    int updatedChanged = R0_2.l(changed | 1);
                    CollapsingToolbarScreen.showCollapsingToolbar((RalvaRixState) this.first, (Function1) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changedValue.getClass();
                    int updatedChanged = R0_2.l(changed | 1);
                    StageSelectKt.StageLabel((Modifier) this.first, (String) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Reached by every classId other than 0, 1 and 2, so an unknown id is treated as a
            // card container and must carry a Modifier and a Function0.
            default:
                {
                    changedValue.getClass();
                    int updatedChanged = R0_2.l(changed | 1);
                    ScreenKt.CardContainer((Modifier) this.first, (Function0) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
