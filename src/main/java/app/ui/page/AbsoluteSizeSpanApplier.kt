/*
 * Turns an Android AbsoluteSizeSpan into an AnnotatedString font-size style over the same range.
 * It returns false for any other span, so the caller can try elsewhere.
 */
package app.ui.page

import android.text.ParcelableSpan
import android.text.style.AbsoluteSizeSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class AbsoluteSizeSpanApplier(
    val fontSize: Float,
    val density: Density
) : (AnnotatedString.Builder, ParcelableSpan, Int, Int) -> Boolean {

    override fun invoke(builder: AnnotatedString.Builder, span: ParcelableSpan, start: Int, end: Int): Boolean {
        if (span !is AbsoluteSizeSpan) return false

        // The size comes from the constructor's fontSize read as dp and converted to sp with
        // density. The span's own size is not read.
        val size = with(density) { fontSize.dp.toSp() }
        builder.addStyle(
            SpanStyle(fontSize = size),
            start,
            end
        )
        return true
    }
}
