/*
 * Draws a string resource, looked up through p1.f_2.a, as a title-colored text of size 16 with a
 * fixed y1.n_2 weight and padding. When the mask allows, drawing is skipped. It then stores a
 * ModifierSpacerLambda with the modifier used, the resource int and the original mask in the scope
 * from composerImpl.V(), if non-null.
 */
package app.stageselect;

import A0.P0_2;

import y0.Y3_2;
import app.types.ValueFactory;
import app.ui.headers.ColorPalette;

public final class StringResourceTextKt {
    public static final void StringResourceText(int i, int changed, A0.k_2 composer, androidx.compose.ui.d_2 modifier) {
        A0.o_2 composerImpl = composer.p(-45468661);
        // Bits 6 are always added. Bits 32 or 16 are added below only when the caller left bits
        // 0x30 clear.
        int dirty = changed | 6;
        androidx.compose.ui.d_2 usedModifier;
        // With changed 0: if h(i) is true, dirty is 38 and 38 & 0x13 is 2, so it draws. If h(i) is
        // false, dirty is 22 and 22 & 0x13 is 18, so it skips when s() is true.
        if ((((changed & 0x30) == 0 ? dirty | (composerImpl.h(i) ? 32 : 16) : dirty) & 0x13) == 18 && composerImpl.s()) {
            composerImpl.x();
            usedModifier = modifier;
        } else {
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_2.a;
            androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.f_2.h(companion, 16, 0.0f, 2);
            Y3_2.b(p1.f_2.a(i, composerImpl), padded, ColorPalette.titleColor, ValueFactory.packInt(16), null, y1.n_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131024);
            // After drawing, the companion replaces the caller's modifier in the stored restart
            // object.
            usedModifier = companion;
        }
        P0_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new ModifierSpacerLambda(usedModifier, i, changed);
        }
    }
}
