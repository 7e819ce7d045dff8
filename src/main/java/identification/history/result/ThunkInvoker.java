/*
 * Zero-argument callback whose kind picks the action: 0 sends SystemBackClicked to the view model
 * held in payload, 1 passes payload as a String to ef.b_2.a, and any other kind passes it as
 * InsectCollectionArgs.
 */
package identification.history.result;

import insect.identifier.features.video.ui.VideoActivity;

import app.collections.navigation.InsectCollectionArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    /**
     * The runtime type of payload must match kind, or invoke throws ClassCastException.
     */
    public ThunkInvoker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((IdentificationInHistoryViewModel) payload).onAction(UiEvent.SystemBackClicked.INSTANCE);
                return Unit.INSTANCE;

            case 1: {
                // Reads a static field of VideoActivity, which initializes the class.
                int stable = VideoActivity.$stable;
                return ef.b_2.a((String) payload);
            }

            // Covers every kind except 0 and 1.
            default:
                return ef.b_2.a((InsectCollectionArgs) payload);
        }
    }
}
