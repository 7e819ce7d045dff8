/*
 * Compares two TextUnit values by their float value only, with compareValues, so equal numbers in
 * different units compare as equal.
 */
package app.ui.text;

import androidx.compose.ui.unit.TextUnit;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TextSizeComparator<T> implements Comparator<TextUnit> {
    @Override
    public final int compare(TextUnit it1, TextUnit it2) {
        Float value1 = TextUnit.getValue(it1.packedValue);

        Float value2 = TextUnit.getValue(it2.packedValue);

        return ComparisonsKt.compareValues(
           value1,
            value2
         );
    }
}
