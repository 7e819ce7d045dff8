/*
 * Draws the fixed label "Show identify error" through DialogComponentsKt.label, or calls
 * composer.x() when the low two bits of the changed value are 2 and composer.s() returns true.
 */
package dialogs;

import A0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowIdentifyErrorLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 ? false : composer.s()) {
            composer.x();
        } else {
            DialogComponentsKt.label("Show identify error", null, composer, 0, 2);
        }
        return Unit.a;
    }
}
