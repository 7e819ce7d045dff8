/*
 * Zero-argument callback that, when invoked, sends one fixed value chosen by kind to the wrapped
 * function and returns Unit.
 */
package app.ui.screens;

import identification.result.ResultsEvent;

import app.collection.ui.CollectionScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final Function1 callback;
    public final int kind;

    public ActionInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        switch (n) {
            case 0:
                // Kind 0 reports the sheet as hidden.
                callback.invoke(new ResultsEvent.SheetVisibilityChanged(false));
                return Unit.INSTANCE;
            case 1:
                callback.invoke(CollectionScreen.Confirmed.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 passes null, so the wrapped function must accept a
                // null argument.
                callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
