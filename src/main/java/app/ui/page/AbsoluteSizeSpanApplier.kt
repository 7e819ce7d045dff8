package app.ui.page

import android.text.ParcelableSpan
import android.text.style.AbsoluteSizeSpan
import F1.d_2
import Xc.o_2
import t1.y_2

class AbsoluteSizeSpanApplier(
    val fontSize: Float,
    val density: d_2
) : o_2<t1.b_2.a_2, ParcelableSpan, Int, Int, Boolean> {

    override fun g(builder: t1.b_2.a_2, span: ParcelableSpan, start: Int, end: Int): Boolean {
        // Any other span type returns false and leaves the builder untouched.
        if (span !is AbsoluteSizeSpan) return false

        // The size comes from the configured fontSize through density, not from the span's own
        // size.
        val size = density.K(fontSize)
        builder.a(
            y_2(0L, size, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533),
            start,
            end
        )
        return true
    }
}
