/*
 * Binds a Function1 event handler to one of five fixed singleton events, chosen by kind, and
 * exposes it as a no-argument callback returning Unit. Kinds 0 to 3 pick the retake, sign-in error
 * dismissal, item click and item long click events, and any other kind sends the crop screen's
 * retake event.
 */
package app.ui.result;

import app.collection.ui.CollectionUiEvent;
import app.events.AppEvent;
import app.insect.crop.CropImageAction;
import identification.history.result.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationActionLambda implements Function0 {
    public final int kind;
    /**
     * Receives the event on each call; the same handler instance is used every time.
     */
    public final Function1 action;

    public NavigationActionLambda(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UiEvent.RetakeClicked event1 = UiEvent.RetakeClicked.INSTANCE;
                this.action.invoke(event1);
                return Unit.INSTANCE;

            case 1:
                AppEvent.SignInErrorDismissed event2 = AppEvent.SignInErrorDismissed.instance;
                this.action.invoke(event2);
                return Unit.INSTANCE;

            case 2:
                CollectionUiEvent.ItemClicked event3 = CollectionUiEvent.ItemClicked.INSTANCE;
                this.action.invoke(event3);
                return Unit.INSTANCE;

            case 3:
                CollectionUiEvent.ItemLongClicked event4 = CollectionUiEvent.ItemLongClicked.INSTANCE;
                this.action.invoke(event4);
                return Unit.INSTANCE;

            // Covers kind 4 and every value outside 0 to 3, so an unexpected kind still sends a
            // crop retake event rather than failing.
            default:
                CropImageAction.RetakeImageBtnClicked event5 = CropImageAction.RetakeImageBtnClicked.INSTANCE;
                this.action.invoke(event5);
                return Unit.INSTANCE;
        }
    }
}
