/*
 * Callback bound to one result page: each Boolean it receives becomes a
 * CurrentResultPageScrolledToTopStateChanged event for that pageIndex, which goes to the view
 * model's onAction.
 */
package identification.history.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanEventHandler implements Function1 {
    public final IdentificationInHistoryViewModel viewModel;
    public final int pageIndex;

    public BooleanEventHandler(IdentificationInHistoryViewModel viewModel, int pageIndex) {
        this.viewModel = viewModel;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing makes a null argument throw NullPointerException before any event is sent.
        boolean flag = ((Boolean) arg).booleanValue();
        UiEvent.CurrentResultPageScrolledToTopStateChanged event =
            new UiEvent.CurrentResultPageScrolledToTopStateChanged(pageIndex, flag);
        viewModel.onAction(event);
        return Unit.INSTANCE;
    }
}
