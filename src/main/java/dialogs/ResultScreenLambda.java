/*
 * Re-invokes DialogComponentsKt.alertDialog with every value captured at construction: modifier,
 * title, message, confirm and dismiss texts and callbacks, colors, properties, changed flags and
 * defaults mask, using the composer passed to invoke.
 */
package dialogs;

import A0.Composer;
import A0.R0_2;

import J1.E_2;

import T0.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultScreenLambda implements Function2 {
    /**
     * Forwarded unchanged, unlike changed, which is adjusted before the call.
     */
    public final int defaults;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final z_2 colors;
    public final E_2 properties;
    public final int changed;
    public final androidx.compose.ui.d_2 modifier;
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;

    /**
     * Constructor parameters follow alertDialog's own order, with the composer slot left out, so a
     * new parameter must go in the same place in both.
     */
    public ResultScreenLambda(androidx.compose.ui.d_2 modifier, String title, String message, String confirmText,
            String dismissText, Function0 onConfirm, Function0 onDismiss, z_2 colors, E_2 properties, int changed,
            int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.properties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // Bit 0 is set before R0_2.l, e.g. changed 8 becomes 9.
        int updatedChanged = R0_2.l(changed | 1);
        DialogComponentsKt.alertDialog(modifier, title, message, confirmText, dismissText, onConfirm, onDismiss, colors, properties, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
