/*
 * Re-invokes ErrorDialogsKt.errorMessageDialog with the ErrorMessage, dismiss callback, properties
 * and defaults mask captured at construction, using the composer passed to invoke; only the
 * changed flags are adjusted.
 */
package dialogs;

import A0.Composer;
import A0.R0_2;

import J1.E_2;

import app.insect.ErrorMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {
    public final E_2 properties;
    public final int changed;
    public final int defaults;
    public final ErrorMessage errorMessage;
    public final Function0 onDismiss;

    public ImageLambda(ErrorMessage errorMessage, Function0 onDismiss, E_2 properties, int changed, int defaults) {
        this.errorMessage = errorMessage;
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // Bit 0 of the stored changed flags is forced on before R0_2.l, so 0 becomes 1 and 1 stays
        // 1.
        int updatedChanged = R0_2.l(changed | 1);
        ErrorDialogsKt.errorMessageDialog(errorMessage, onDismiss, properties, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
