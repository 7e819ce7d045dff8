/*
 * Re-invokes DialogComponentsKt.label with the text, modifier and defaults captured at
 * construction, using the composer passed to invoke.
 */
package dialogs;

import A0.Composer;
import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final int changed;
    public final int defaults;
    public final androidx.compose.ui.d_2 modifier;

    public TextLambda(String text, androidx.compose.ui.d_2 modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // Uses this object's changed flags with bit 0 set, e.g. 2 becomes 3, passed through
        // R0_2.l, rather than the flags given to invoke.
        int updatedChanged = R0_2.l(this.changed | 1);
        DialogComponentsKt.label(text, modifier, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
