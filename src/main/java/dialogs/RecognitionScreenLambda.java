/*
 * Re-invokes DialogComponentsKt.errorDialog with the modifier, content slot, title, message,
 * confirm and dismiss callbacks and properties captured at construction, using the composer passed
 * to invoke.
 */
package dialogs;

import A0.Composer;
import A0.R0_2;

import J1.E_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecognitionScreenLambda implements Function2 {
    public final I0.a_2 content;
    public final int changed;
    public final E_2 properties;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String title;
    public final String message;

    /**
     * Unlike ErrorScreenLambda and ResultScreenLambda, this class stores no defaults mask and
     * passes none on; changed is the only int kept.
     */
    public RecognitionScreenLambda(androidx.compose.ui.d_2 modifier, I0.a_2 content, String title, String message,
            Function0 onConfirm, Function0 onDismiss, E_2 properties, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // Bit 0 is forced on before R0_2.l, e.g. changed 0 becomes 1.
        int updatedChanged = R0_2.l(changed | 1);
        DialogComponentsKt.errorDialog(modifier, content, title, message, onConfirm, onDismiss, properties, composer, updatedChanged);
        return Unit.a;
    }
}
