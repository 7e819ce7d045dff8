/*
 * Draws a dismiss button labelled with text that runs onClick, unless the changed flags together
 * with composer.s() select composer.x() instead.
 */
package dialogs;

import A0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageLambda implements Function2 {
    public final String text;
    public final Function0<Unit> onClick;

    public ErrorMessageLambda(String text, Function0<Unit> onClick) {
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // composer.s() is consulted only when the low two bits of the changed value are 2; e.g. 6
        // (binary 110) checks it, while 0 goes straight to the button.
        if ((intValue & 3) != 2 ? false : composer.s()) {
            composer.x();
        } else {
            DialogComponentsKt.dismissButton(null, text, onClick, composer, 0, 1);
        }
        return Unit.a;
    }
}
