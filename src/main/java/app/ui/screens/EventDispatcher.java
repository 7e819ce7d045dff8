/*
 * Turns a no-argument click into a typed event: invoking it passes one singleton chosen by kind to
 * the wrapped callback and returns Unit. The four kinds send events of four different event types.
 */
package app.ui.screens;

import identification.result.ResultsEvent;

import app.home.HomeEvent;

import app.account.SettingsAction;

import app.collection.ui.CollectionScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function0 {
    public final Function1 callback;
    /**
     * Fixed at construction; it selects which event invoke sends.
     */
    public final int kind;

    public EventDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        switch (n) {
            case 0:
                callback.invoke(ResultsEvent.AddToCollectionClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(HomeEvent.BrowseInsectsClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(SettingsAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Every kind above 2, not only 3, falls through to CollectionScreen.Cancel, and so
                // does a negative kind.
                callback.invoke(CollectionScreen.Cancel.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
