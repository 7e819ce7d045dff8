/*
 * Draws a life stage's stage text as an annotated string. Where the stage's size text is found
 * inside it, that span gets a heading style and a fixed color. The built string is kept in the
 * composer's slot and rebuilt only when the change check on stageText reports true or the slot
 * holds the A0.k_2.a_2.a sentinel. It is then drawn with Y3_2.c in the palette text color at size
 * 14.
 */
package app.stageselect;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import y0.Y3_2;
import app.insect.UiText;
import app.species.info.LifeStageUi;
import app.types.ValueFactory;
import app.ui.headers.ColorPalette;
import app.ui.text.AnnotatedStringResources;
import app.ui.util.TextResolverKt;

public final class HighlightedTextContent implements Function2 {
    public final Context context;
    public final LifeStageUi item;

    public HighlightedTextContent(LifeStageUi lifeStageUi, Context context) {
        this.item = lifeStageUi;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        // The body is skipped through composer.x() only when the low two bits of the Integer equal
        // 2 and composer.s() is true. A value of 3 or 0 always draws.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.s()) {
            androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.f_2.g(androidx.compose.ui.d_2.a_2.a, 12, 6);
            LifeStageUi lifeStageUi = this.item;
            UiText.TextResFormat textResFormat = lifeStageUi.stageText;
            composer.J(-857210028);
            int i = 0;
            boolean changed = composer.I(textResFormat);
            Object cached = composer.f();
            // The first pass finds the sentinel and builds the text. Later passes reuse the cached
            // value unless changed is true.
            if (changed || cached == A0.k_2.a_2.a) {
                t1.b_2.a_2 builder = new t1.b_2.a_2(0);
                UiText.TextResFormat stageText = lifeStageUi.stageText;
                Context context = this.context;
                String string = TextResolverKt.resolveText(stageText, context).toString();
                String string2 = TextResolverKt.resolveText(lifeStageUi.sizeText, context).toString();
                // Highlight the size text where it appears inside the stage text
                int start = StringsKt.G(string, string2, 0, false, 6);
                // End of the styled range. With start 6 and a five-character size text it is 11.
                // It is computed before the sign check but used only when start is at least 0.
                int length = string2.length() + start;
                builder.c(string);
                // A negative start leaves the whole string unstyled, so both the heading style and
                // the color span are skipped.
                if (start >= 0) {
                    AnnotatedStringResources.applyHeadingStyle(builder, 1, start, length);
                    builder.a(new t1.y_2(T0.B_2.c(4283140153L), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), start, length);
                }
                cached = builder.e();
                // Writes the freshly built string back into the slot so that the next unchanged
                // pass reuses it.
                composer.C(cached);
            }
            t1.b_2 text = (t1.b_2) cached;
            composer.B();
            Y3_2.c(text, padded, ColorPalette.textColor, ValueFactory.packInt(14), null, null, null, 0L, null, null, 0L, 0, false, i, 0, null, null, null, composer, 3120, 0, 262128);
        } else {
            composer.x();
        }
        return Unit.a;
    }
}
