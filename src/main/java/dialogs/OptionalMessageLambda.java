/*
 * Passes onClick and a content slot built from ComposeSlotLambda over the text to W_2.b. This is
 * skipped when text is null, and composer.x() runs instead when the low two bits of the changed
 * value are 2 and composer.s() returns true.
 */
package dialogs;

import A0.Composer;

import app.insect2.ComposeSlotLambda;

import y0.W_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionalMessageLambda implements Function2 {
    public final String text;
    public final Function0<Unit> onClick;

    public OptionalMessageLambda(String text, Function0<Unit> onClick) {
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        if ((intValue & 3) != 2 ? false : composer.s()) {
            composer.x();
        } else {
            String text = this.text;
            // A null text produces no call at all, not an empty content slot.
            if (text != null) {
                I0.a_2 content = I0.c_2.b(1385780045, new ComposeSlotLambda(text, 1), composer);
                W_2.b(onClick, null, false, null, content, composer, 805306368, 510);
            }
        }
        return Unit.a;
    }
}
