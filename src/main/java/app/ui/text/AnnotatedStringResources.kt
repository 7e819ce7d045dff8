/*
 * Turns Android string resources that carry styled spans into Compose AnnotatedStrings.
 * annotatedStringResource copies the resource's plain characters into a builder. It then maps each
 * ParcelableSpan onto a SpanStyle or a link over the same range, and an optional caller handler
 * gets the first chance at each span. applyHeadingStyle and addUrlStylesSpan serve the StyleSpan
 * and URLSpan cases. The result is remembered per resource id, configuration and density, so a
 * change to any of them rebuilds it.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.ui.headers.ColorPalette
import timber.log.Timber

/**
 * Maps a Typeface style constant to weight and slant over [start, end); any other value adds no
 * style.
 */
fun AnnotatedString.Builder.applyHeadingStyle(
    style: Int,
    start: Int,
    end: Int,
) {
    when (style) {
        Typeface.NORMAL -> addStyle(
            SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal),
            start,
            end,
        )

        Typeface.BOLD -> addStyle(
            SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal),
            start,
            end,
        )

        Typeface.ITALIC -> addStyle(
            SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
            start,
            end,
        )

        Typeface.BOLD_ITALIC -> addStyle(
            SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
            start,
            end,
        )
    }
}

/**
 * Marks [start, end) as a link: it adds an underline, the given color and a URL link annotation.
 */
fun AnnotatedString.Builder.addUrlStylesSpan(
    url: String,
    start: Int,
    end: Int,
    onClick: (() -> Unit)? = null,
    color: Color = ColorPalette.LinkColor,
) {
    addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
    addStyle(SpanStyle(color = color), start, end)
    // With onClick the listener is called instead of the default URL handling; without it the
    // listener stays null, so the default handling opens the URL.
    val listener = if (onClick != null) {
        LinkInteractionListener { onClick() }
    } else {
        null
    }
    addLink(
        LinkAnnotation.Url(url, linkInteractionListener = listener),
        start,
        end,
    )
}

@Composable
fun annotatedStringResource(
    @StringRes id: Int,
    spanHandler: ((AnnotatedString.Builder, ParcelableSpan, Int, Int) -> Boolean)? = null,
): AnnotatedString {
    // Read to depend on the configuration, as the resources may change with it
    val configuration = LocalConfiguration.current
    val resources = LocalContext.current.resources
    val localDensity = LocalDensity.current
    // Reading resources inside remember is safe to cache because the configuration key forces a
    // rebuild when locale or other resource qualifiers change.
    return remember(id, configuration, localDensity) {
        val text = resources.getText(id)
        // Only Spanned text carries spans; a plain CharSequence becomes an unstyled
        // AnnotatedString.
        if (text is Spanned) {
            val builder = AnnotatedString.Builder()
            // The builder holds exactly the characters of text, so span offsets from text apply to
            // it unchanged.
            builder.append(text.toString())
            // Only ParcelableSpan instances are collected; other span types in the text are
            // dropped.
            val spans = text.getSpans(0, text.length, ParcelableSpan::class.java)
            for (parcelableSpan in spans) {
                val start = text.getSpanStart(parcelableSpan)
                val end = text.getSpanEnd(parcelableSpan)
                // A span the handler took care of is not styled here
                if (spanHandler != null && spanHandler(builder, parcelableSpan, start, end)) {
                    continue
                }
                when (parcelableSpan) {
                    is StyleSpan -> {
                        builder.applyHeadingStyle(parcelableSpan.style, start, end)
                    }

                    is TypefaceSpan -> {
                        val family = parcelableSpan.family
                        // Compared with the Compose generic family names, so a family of
                        // "monospace" maps to FontFamily.Monospace; a null or custom family falls
                        // back to Default.
                        val fontFamily = when (family) {
                            FontFamily.SansSerif.name -> FontFamily.SansSerif
                            FontFamily.Serif.name -> FontFamily.Serif
                            FontFamily.Monospace.name -> FontFamily.Monospace
                            FontFamily.Cursive.name -> FontFamily.Cursive
                            else -> FontFamily.Default
                        }
                        builder.addStyle(SpanStyle(fontFamily = fontFamily), start, end)
                    }

                    is BulletSpan -> {
                        // Bullets are logged and get an empty style, so their text shows without a
                        // bullet mark.
                        val logger = Timber.Forest
                        // A Timber tag applies only to the next log call, which is why it is set
                        // just before w.
                        logger.tag("AnnotatedStringResource")
                        logger.w("BulletSpan not supported yet")
                        builder.addStyle(SpanStyle(), start, end)
                    }

                    is AbsoluteSizeSpan -> {
                        val dip = parcelableSpan.dip
                        val size = parcelableSpan.size
                        val textUnit = with(localDensity) {
                            // A dip size is in dp, so 16 dp gives 16 sp at font scale 1; otherwise
                            // the size is in pixels, so 32 px at density 2 and font scale 1 gives
                            // 16 sp.
                            if (dip) {
                                size.dp.toSp()
                            } else {
                                size.toSp()
                            }
                        }
                        builder.addStyle(SpanStyle(fontSize = textUnit), start, end)
                    }

                    is RelativeSizeSpan -> {
                        // em is relative to the surrounding font size, so a sizeChange of 1.5
                        // renders the text at one and a half times that size.
                        builder.addStyle(SpanStyle(fontSize = parcelableSpan.sizeChange.em), start, end)
                    }

                    is StrikethroughSpan -> {
                        builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                    }

                    is UnderlineSpan -> {
                        builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                    }

                    is SuperscriptSpan -> {
                        // A shift of 0.5 equals BaselineShift.Superscript, and the -0.5 below
                        // equals Subscript.
                        builder.addStyle(SpanStyle(baselineShift = BaselineShift(0.5f)), start, end)
                    }

                    is SubscriptSpan -> {
                        builder.addStyle(SpanStyle(baselineShift = BaselineShift(-0.5f)), start, end)
                    }

                    is ForegroundColorSpan -> {
                        // foregroundColor is a packed ARGB Int, so Color(Int) keeps its alpha
                        // channel.
                        builder.addStyle(SpanStyle(color = Color(parcelableSpan.foregroundColor)), start, end)
                    }

                    is URLSpan -> {
                        // Uses the helper's default link color and no click listener.
                        builder.addUrlStylesSpan(parcelableSpan.url, start, end)
                    }

                    else -> {
                        val logger = Timber.Forest
                        logger.tag("AnnotatedStringResource")
                        logger.w("Unknown span: $parcelableSpan")
                        // Unrecognized spans are logged and get an empty style, so only their text
                        // survives.
                        builder.addStyle(SpanStyle(), start, end)
                    }
                }
            }
            builder.toAnnotatedString()
        } else {
            AnnotatedString(text.toString())
        }
    }
}
