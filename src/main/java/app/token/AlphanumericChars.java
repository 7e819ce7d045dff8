/*
 * Holds one shared list derived from the lowercase, uppercase and digit character ranges, combined
 * through two CollectionsKt helpers.
 */
package app.token;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.CharRange;

import org.jetbrains.annotations.NotNull;

public final class AlphanumericChars {

    @NotNull
    public static final ArrayList ALPHANUMERIC_CHARS = CollectionsKt.Y(CollectionsKt.W(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9'));
}
