/*
 * Stores a set of arguments and, when invoked with a Composer and an Integer, calls one of two
 * screen composables with them. Kind 0 draws ResultScreen from a history state, a Function1, a
 * ScreenState and a ComposableLambda. Any other kind calls Screen on an IdentificationResultScreen
 * with error data, navigation arguments and a subscription result. Both paths build the flags the
 * same way and return Unit.
 */
package app.ui.result;

import composable.ComposableLambda;
import material.ScreenState;
import runtime.Closeables;
import runtime.Composer;
import app.navargs.IdentificationResultArgs;
import app.purchase.BuySubscriptionResult;
import app.state.ErrorData;
import identification.history.result.IdentificationInHistoryStateUi;
import identification.result.IdentificationResultScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object modifier;
    public final Object state;
    public final Object callbacks;
    public final int changed;

    /**
     * Arguments land in fields by position, not by name: the second goes to modifier, the third to
     * state and the fourth to callbacks, and the casts in invoke depend on this placement.
     */
    public ComposableContentLambda(Object content, Object state, Object callbacks, Object modifier, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = state;
        this.state = callbacks;
        this.callbacks = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The Integer argument is only cast, which throws if it is not an Integer, and is
                // otherwise unused. The flags come from changed with its lowest bit set, so a
                // stored 4 goes into updateChangedFlags as 5.
                int l = Closeables.updateChangedFlags(this.changed | 1);
                ComposableLambda content = (ComposableLambda) this.callbacks;
                ResultScreenKt.ResultScreen((IdentificationInHistoryStateUi) this.content, (Function1) this.modifier, (ScreenState) this.state, content, composer, l);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int l2 = Closeables.updateChangedFlags(this.changed | 1);
                IdentificationResultArgs args = (IdentificationResultArgs) this.state;
                BuySubscriptionResult bsr = (BuySubscriptionResult) this.callbacks;
                ((IdentificationResultScreen) this.content).Screen((ErrorData) this.modifier, args, bsr, composer2, l2);
                return Unit.INSTANCE;
        }
    }
}
