/*
 * Draws an impact tag's resolved name as text of size 14 with a fixed y1.n_2 weight. The text
 * color depends on whether the tag is marked positive, and the body is skipped when the composer
 * allows it.
 */
package app.stageselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.species.info.ImpactTagUi;
import app.types.ValueFactory;
import app.ui.headers.ColorPalette;
import app.ui.util.TextResolverKt;
import y0.Y3_2;

public final class TextLabelContent implements Function2 {
    public final ImpactTagUi tag;

    public TextLabelContent(ImpactTagUi impactTagUi) {
        this.tag = impactTagUi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        // The body is skipped through composer.x() only when the low two bits of the Integer equal
        // 2 and composer.s() is true. A value of 0 or 3 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.s()) {
            composer.x();
        } else {
            androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.f_2.g(androidx.compose.ui.d_2.a_2.a, 12, 4);
            // A positive tag gets a fixed ARGB color. Every other tag uses ColorPalette.tagColor.
            Y3_2.b(TextResolverKt.resolveComposeText(this.tag.name, composer).toString(), padded, this.tag.positive ? T0.B_2.c(4283408229L) : ColorPalette.tagColor, ValueFactory.packInt(14), null, y1.n_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        }
        return Unit.a;
    }
}
