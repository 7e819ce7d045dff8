/*
 * Re-invokes ErrorDialogsKt.throwableDialog with the throwable, dismiss callback, properties and
 * defaults mask captured at construction, using the composer passed to invoke.
 */
package dialogs;

import A0.Composer;
import A0.R0_2;

import J1.E_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorScreenLambda implements Function2 {
    public final E_2 properties;
    public final int changed;
    public final int defaults;
    public final Function0 onDismiss;
    public final Throwable throwable;

    public ErrorScreenLambda(Throwable throwable, Function0 onDismiss, E_2 properties, int changed, int defaults) {
        this.throwable = throwable;
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // The dialog receives the changed flags captured at construction with bit 0 set, after
        // passing through R0_2.l; e.g. 4 becomes 5 before that call.
        int updatedChanged = R0_2.l(changed | 1);
        ErrorDialogsKt.throwableDialog(throwable, onDismiss, properties, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
