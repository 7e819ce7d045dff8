/*
 * A one-argument callback bound to a view model and an int item id. invoke sends
 * CurrentResultPageScrolledToTopStateChanged, carrying that id and the Boolean it receives, to the
 * view model's onAction.
 */
package identification.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionToggleLambda implements Function1 {
    public final int itemId;
    public final IdentificationResultViewModel viewModel;

    public CollectionToggleLambda(IdentificationResultViewModel identificationResultViewModel, int itemId) {
        this.viewModel = identificationResultViewModel;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast and unboxing need a non-null Boolean; null throws NullPointerException.
        boolean isSelected = (Boolean) value;
        IdentificationResultViewModel viewModel = this.viewModel;
        ResultsEvent.CurrentResultPageScrolledToTopStateChanged event = new ResultsEvent.CurrentResultPageScrolledToTopStateChanged(this.itemId, isSelected);
        viewModel.onAction(event);
        return Unit.INSTANCE;
    }
}
