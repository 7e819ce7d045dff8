/*
 * Tests whether text overflows when sized from a scaled copy of a given TextUnit. Each call
 * multiplies the unit's value by scaleFactor while keeping its unit type, and copies textStyle
 * with the original and scaled values. It then measures baseTextStyle with the stored layout
 * settings and returns the measurement's overflows() flag.
 */
package app.ui.text;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnit;

import kotlin.jvm.functions.Function1;

import sizing.DensityProvider;

import app.types.ValueFactory;

public final class SpanStyleScaler implements Function1 {

    public final TextStyle textStyle;
    public final float scaleFactor;
    public final DensityProvider density;
    public final AnnotatedString baseTextStyle;
    public final int overflow;
    public final LayoutDirection layoutDirection;
    public final boolean softWrap;
    public final Density constraints;
    public final FontFamily.Resolver selection;
    public final TextMeasurer textMeasurer;


    public SpanStyleScaler(TextStyle textStyle, float scaleFactor, DensityProvider density, AnnotatedString baseTextStyle, int overflow, LayoutDirection layoutDirection, boolean softWrap, Density constraints, FontFamily.Resolver selection, TextMeasurer textMeasurer) {
        this.textStyle = textStyle;
        this.scaleFactor = scaleFactor;
        this.density = density;
        this.baseTextStyle = baseTextStyle;
        this.overflow = overflow;
        this.layoutDirection = layoutDirection;
        this.softWrap = softWrap;
        this.constraints = constraints;
        this.selection = selection;
        this.textMeasurer = textMeasurer;
    }

    @Override
    public final Object invoke(Object value) {
        long packedValue = ((TextUnit) value).packedValue;
        // Values for which ValueFactory.isInLowRange holds are rejected with
        // IllegalArgumentException before any measuring.
        if (ValueFactory.isInLowRange(packedValue)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }

        // scaled value keeps the unit type bits of the original
        long scaledValue = ValueFactory.packFloatBits(TextUnit.getValue(packedValue) * scaleFactor, 0xff00000000L & packedValue);
        // Example: a value of 12 with scaleFactor 0.5 packs 6 with the same unit bits. The copy
        // receives both the original packedValue and this scaled value.
        TextStyle scaledStyle = TextStyle.copyStyle(textStyle, 0L, packedValue, null, null, null, 0L, null, 0, scaledValue, null, null, null, 16646141);
        long size = density.getSize();
        AnnotatedString text = baseTextStyle;
        Density densityValue = constraints;
        FontFamily.Resolver resolver = selection;
        // Measures in a single call. The layout's overflows() answer is returned, boxed, as the
        // function's result.
        return TextMeasurer.measure(textMeasurer, text, scaledStyle, 1, softWrap, overflow, size, this.layoutDirection, densityValue, resolver, 1056).overflows();
    }
}
