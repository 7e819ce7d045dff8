/*
 * Computes a value on demand from an untyped source whose expected type depends on kind: kind 0
 * reads an identification result state, and any other kind reads an MviDelegate.
 */
package app.ui.screens;

import identification.result.IdentificationResultState;
import identification.result.RecognitionState;

import app.mvi.MviDelegate;

import content.ContentValue;

import loading.LoadingState;

import model.CollectionItemList;

import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements Function0 {
    public final Object source;
    public final int kind;

    public LazyValueProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        Object type = this.source;
        switch (n) {
            case 0:
                {
                    RecognitionState recognitionState = ((IdentificationResultState) type).recognitionState;
                    // Any recognition state that is not Success is treated the same as one with no
                    // results.
                    RecognitionState.Success success = recognitionState instanceof RecognitionState.Success ? (RecognitionState.Success) recognitionState : null;
                    CollectionItemList items2;
                    int count;
                    if (success != null && (items2 = success.results) != null) {
                        count = items2.count();
                    } else {
                        // Falls back to 2 when there are no recognition results
                        count = 2;
                    }
                    // Returned as a boxed Integer; for example, a Success holding five items
                    // yields 5.
                    return count;
                }
            default:
                {
                    ContentValue value = (ContentValue) ((MviDelegate) type).state.getValue();
                    // Wraps the delegate's current state value in a LoadingState whose flag is
                    // false; the state is read once, at call time.
                    return new LoadingState<>(value, false);
                }
        }
    }
}
