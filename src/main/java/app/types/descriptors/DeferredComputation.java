/*
 * One Function0 that runs one of several deferred actions, chosen by caseIndex. Each case casts
 * captured to the type that case expects.
 */
package app.types.descriptors;

import app.layout.ProgressState;
import app.main.viewmodel.MainViewModel;
import app.state.ListController;
import app.ui.util.EnabledKt;

import content.ContentValue;

import core.LazyValue;

import display.DisplayState;

import flow.LoadingState;

import generated.DescriptorFactory;
import generated.DescriptorImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredComputation implements Function0 {

    public final int caseIndex;

    public final Object captured;

    public DeferredComputation(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 to 4 falls to default, which needs a MainViewModel; a captured
        // object of the wrong type fails with ClassCastException.
        switch (caseIndex) {
            case 0:
                SimpleElementDescriptor source = (SimpleElementDescriptor) this.captured;
                // Builds a descriptor from the source and the element descriptors it already
                // holds.
                return DescriptorFactory.create(source, source.elementDescriptors);
            case 1:
                DescriptorImpl descriptor = (DescriptorImpl) captured;
                // Reading the lazy value forces the element descriptors to be computed, at the
                // latest here.
                return DescriptorFactory.create(descriptor, (ElementDescriptor[]) ((LazyValue) descriptor.lazyElementDescriptors).getValue());
            case 2:
                // Yields the check on the display state's current position as the result.
                return EnabledKt.isFirstPosition(((DisplayState) captured).getPosition());
            case 3:
                // The progress state's value is read as a Number, converted to float and passed on
                // together with 0.0f.
                return kotlin.ranges.e_2.a(((Number) ((ProgressState) captured).progress.getValue()).floatValue(), 0.0f);
            case 4:
                ((ListController) captured).refresh();
                // Case 4 runs only for its side effect: for example, it refreshes the list and
                // returns Unit.
                return Unit.INSTANCE;
            default:
                ContentValue value = (ContentValue) ((MainViewModel) captured).contentState.getValue();
                // Snapshots the current content value into a LoadingState whose flag is false.
                return new LoadingState<>(value, false);
        }
    }
}
