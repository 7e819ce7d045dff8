/*
 * Binds one Identification to a callback, so invoking this no-argument function passes that item
 * to the callback and returns Unit.
 */
package app.ui;

import history.Identification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final Function1<Identification, Unit> onInvoke;
    public final Identification item;

    public ClickAction(Function1 function1, Identification item) {
        this.onInvoke = function1;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onInvoke.invoke(this.item);
        return Unit.INSTANCE;
    }
}
