package app.stageselect

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.species.info.LifeStageUi
import app.ui.text.applyHeadingStyle
import app.ui.util.resolveText

/**
 * A life stage's text with its size text styled (bold, green) where that occurs inside it. For
 * stage text "Larva 5 mm" and size "5 mm" the styled range runs from 6 to 10; a size text not
 * found leaves the whole text unstyled.
 */
fun buildHighlightedText(stage: LifeStageUi, context: Context): AnnotatedString = buildAnnotatedString {
    val text = stage.stageText.resolveText(context).toString()
    val size = stage.sizeText.resolveText(context).toString()
    val start = text.indexOf(size)
    val end = size.length + start
    append(text)
    if (start >= 0) {
        applyHeadingStyle(Typeface.BOLD, start, end)
        addStyle(SpanStyle(color = Color(0xFF4B8839)), start, end)
    }
}
