/*
 * Wraps a Function1 handler as a no-argument callback that sends a close event, a retry-load event
 * or null, chosen by kind, and returns Unit.
 */
package app.ui.result;

import app.ui.objectinfo.ObjectInfoUiEvent;
import identification.history.result.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoidLambda implements Function0 {
    public final int kind;
    public final Function1 action;

    public VoidLambda(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UiEvent.CloseBtnClicked event1 = UiEvent.CloseBtnClicked.INSTANCE;
                this.action.invoke(event1);
                return Unit.INSTANCE;

            case 1:
                ObjectInfoUiEvent.TryLoadObjectInfoAgain event2 = ObjectInfoUiEvent.TryLoadObjectInfoAgain.instance;
                this.action.invoke(event2);
                return Unit.INSTANCE;

            // Every kind other than 0 and 1 calls the handler with null, so the handler must
            // accept a null argument.
            default:
                this.action.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
