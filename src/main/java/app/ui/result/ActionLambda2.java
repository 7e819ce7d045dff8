/*
 * Turns a Function1 event handler into a no-argument callback that, picked by kind, sends one
 * fixed singleton event and returns Unit. Kinds 0, 1 and 2 send their own events, and every other
 * value, negatives included, falls to the default and sends the search bar focus event.
 */
package app.ui.result;

import app.account.SettingsAction;
import search.ui.SearchActionUi;
import identification.history.result.UiEvent;
import identification.result.ResultsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda2 implements Function0 {
    public final int kind;
    public final Function1 action;

    public ActionLambda2(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UiEvent.ErrorDialogDismissed event1 = UiEvent.ErrorDialogDismissed.INSTANCE;
                this.action.invoke(event1);
                return Unit.INSTANCE;

            case 1:
                ResultsEvent.RetakeFromErrorClicked event2 = ResultsEvent.RetakeFromErrorClicked.INSTANCE;
                this.action.invoke(event2);
                return Unit.INSTANCE;

            case 2:
                SettingsAction.SettingsItemClicked event3 = SettingsAction.SettingsItemClicked.INSTANCE;
                this.action.invoke(event3);
                return Unit.INSTANCE;

            // Catches every kind from 3 upward and every kind below 0, so kind 3 and kind 7 behave
            // alike.
            default:
                SearchActionUi.SearchBarFocused event4 = SearchActionUi.SearchBarFocused.instance;
                this.action.invoke(event4);
                return Unit.INSTANCE;
        }
    }
}
