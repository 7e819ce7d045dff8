/*
 * Replays one of two calls that take a modifier, two captured values and a composer. classId 0
 * shows NoMatchContentKt.showNoMatchContent with two Function0 actions. Any other id shows
 * ItemSectionKt.ItemSection with a List and a Function1 click handler. Casts happen only inside
 * invoke, so the stored types must match the chosen id.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.home.sections.ItemSectionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListOrActionWrapper implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final Object first;
    public final Lc.h_2 second;
    public final int changed;

    /**
     * classId is the last parameter; first and second are not checked here, and a mismatched pair
     * only fails when invoke casts them.
     */
    public ListOrActionWrapper(Modifier modifier, Object first, Lc.h_2 second, int changed, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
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
                    int updatedChanged = R0_2.l(changed | 1);
                    // For id 0 both captured values must be Function0; second is declared as
                    // Lc.h_2 and only cast here.
                    Function0 firstAction = (Function0) first;
                    Function0 secondAction = (Function0) this.second;
                    NoMatchContentKt.showNoMatchContent(modifier, firstAction, secondAction, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Every id except 0 treats first as a List and second as a Function1; an id of 5 takes
            // this branch too.
            default:
                {
                    int updatedChanged = R0_2.l(changed | 1);
                    List items = (List) first;
                    Function1 onItemClick = (Function1) this.second;
                    ItemSectionKt.ItemSection(modifier, items, onItemClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
