package ui.drawable

import H5.K_2
import Lc.m_2
import S0.i_2
import android.graphics.drawable.Drawable
import android.os.Handler

/**
 * [Drawable.Callback] used by [DrawablePainter] to be notified when an invalidate from [Drawable.invalidateSelf]
 * is called in order to rerender content, update the size, and schedule and unschedule [Runnable]s.
 */
class PainterCallback(painter: DrawablePainter) : Drawable.Callback {

    val painter = painter

    /**
     * time is an absolute uptime-based instant, so postAtTime runs the frame then and not after a
     * delay.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        ((DrawableGlobals.handler as m_2).value as Handler).postAtTime(what, time)
    }

    /**
     * removeCallbacks drops every pending post of what on this handler, not just the latest one.
     */
    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        ((DrawableGlobals.handler as m_2).value as Handler).removeCallbacks(what)
    }

    /**
     * painter's draw reads invalidateCount, so bumping it here makes the painter redraw.
     */
    override fun invalidateDrawable(d: Drawable) {
        // Update the invalidation tick
        painter.invalidateCount.value = (painter.invalidateCount.value as Number).toInt() + 1
        // Update the size in case it changed
        painter.sizeState.value = i_2(
            DrawableGlobals.handler.run {
                // The size is recomputed on every invalidate because a drawable's intrinsic size
                // can change after construction.
                val w = painter.drawable.intrinsicWidth
                val h = painter.drawable.intrinsicHeight
                // Both halves NaN when the drawable has no intrinsic size
                if (w >= 0 && h >= 0) K_2.b(w, h) else 9205357640488583168L
            },
        )
    }
}
