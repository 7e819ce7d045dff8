package ui.drawable

import A0.C0_2
import A0.d1_2
import A0.v1_2
import A0.z_2
import F1.r_2
import H5.K_2
import Lc.n_2
import Lc.p_2
import Lc.v_2
import S0.i_2
import T0.A_2
import V0.e_2
import X0.b_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * A painter which draws [Drawable]s.
 *
 * Instances will animate any [Animatable] instances provided.
 *
 * @param drawable The [Drawable] to draw.
 */
class DrawablePainter(
    val drawable: Drawable,
) : b_2(), d1_2 {
    // Number of invalidations reported by the drawable
    val invalidateCount: C0_2 = v1_2.e(0, z_2.c)

    // Intrinsic size of the drawable
    val sizeState: C0_2 = v1_2.e(
        i_2(
            DrawableGlobals.handler.run {
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                // Both halves NaN when the drawable has no intrinsic size
                if (w >= 0 && h >= 0) K_2.b(w, h) else 9205357640488583168L
            },
        ),
        z_2.c,
    )
    // This callback is used to repaint this Painter
    val callbackLazy: v_2 = n_2.b { PainterCallback(this) }

    /**
     * Reports whatever sizeState holds, so it follows size changes picked up by
     * invalidateDrawable.
     */
    override fun h(): Long = (sizeState.value as i_2).a

    init {
        // Use the drawable's intrinsic size as its bounds when it has one
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // A drawable without an intrinsic size keeps its bounds until the first draw sets them
            // from the draw size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
    // Applies the painter's alpha to the drawable
    override fun a(alpha: Float): Boolean {
        // Alpha 0..1 becomes 0..255, e.g. 0.5 gives 127.5 before ad.c_2.b; coerceIn clamps values
        // outside 0..1.
        drawable.alpha = ad.c_2.b(alpha * 255).coerceIn(0, 255)
        return true
    }
    // Apply a color filter to the actual Drawable
    override fun e(colorFilter: A_2?): Boolean {
        // A null filter clears any filter set earlier.
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun b() {
        // The same logic as c() works for this callback too.
        c()
    }

    // Reset draw state
    override fun c() {
        // The animation stops while the callback is still attached, so unschedule requests made
        // while stopping still reach the handler.
        if (drawable is Animatable) drawable.stop()
        // Hide the drawable.
        drawable.setVisible(false, false)
        // Clear the callback on the drawable.
        drawable.callback = null
    }

    /**
     * The callback is attached before the drawable is shown and started, so invalidations and
     * frames they trigger are delivered.
     */
    override fun d() {
        // Set the drawable's callback to our wrapped callback.
        drawable.callback = callbackLazy.value as Drawable.Callback
        // Make the drawable visible, restarting it.
        drawable.setVisible(true, true)
        // Start the animation if the drawable is animatable.
        if (drawable is Animatable) drawable.start()
    }
    // Maps the layout direction onto the drawable
    override fun f(layoutDirection: r_2) {
        // Only the first two ordinals are supported; any other direction throws p_2.
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw p_2(0)
            },
        )
    }
    // used to actually draw the Drawable onto the Canvas of the Painter
    override fun e_2.i() {
        val canvas = P0().a()
        // Read this state so that if it changes, we'll re-draw
        (invalidateCount.value as Number).toInt()
        // Configure the drawable with the current size
        drawable.setBounds(0, 0, ad.c_2.b(i_2.d(o())), ad.c_2.b(i_2.b(o())))
        // Draw the wrapped drawable to our canvas
        try {
            // restore() in finally keeps canvas.c() paired even when draw throws.
            canvas.c()
            drawable.draw(T0.c_2.a(canvas))
        } finally {
            canvas.restore()
        }
    }
}
