/*
 * Calls a one-argument callback with the negation of a stored boolean each time it runs. A stored
 * true always sends false, and a stored false always sends true.
 */
package app.stageselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvertToggleAction implements Function0 {
    public final Function1 callback;
    public final boolean value;

    public InvertToggleAction(Function1 function1, boolean value) {
        this.callback = function1;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Boolean inverted = !this.value;
        this.callback.invoke(inverted);
        return Unit.INSTANCE;
    }
}
