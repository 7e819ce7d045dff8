/*
 * Draws a card-like surface with fixed shadow elevation, corner size, fill color and a one-width
 * border, using ComposableHolder.itemContent as its body. It then registers a FlagsLambda carrying
 * the same int in the scope returned by composerImpl.V(), if that scope is non-null.
 */
package app.stageselect;

import A0.P0_2;

import y0.a3_2;
import ui.gradient.ShadowModifiers;

public final class PlaceholderKt {
    public static final void Placeholder(int i, A0.k_2 composer) {
        A0.o_2 composerImpl = composer.p(745347085);
        // Drawing is skipped through composerImpl.x() only when i is 0 and composerImpl.s() is
        // true. Any non-zero i always draws.
        if (i != 0 || !composerImpl.s()) {
            androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_2.a, 16, 0.0f, 2);
            // The value 24 is used both as the elevation argument and for the p0.g_2.a shape.
            float f = 24;
            a3_2.a(ShadowModifiers.defaultShadowWithElevation(padded, 0.0f, f, 5), p0.g_2.a(f), T0.B_2.c(4294962412L), 0L, b0.s_2.a(1, T0.z_2.c), 0.0f, ComposableHolder.itemContent, composerImpl, 1597824, 40);
        } else {
            composerImpl.x();
        }
        // Reached on both branches, so the restart object is stored whether or not drawing
        // happened.
        P0_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new FlagsLambda(i);
        }
    }
}
