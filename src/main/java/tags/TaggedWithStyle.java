/*
 * Adds a non-null style object from getStyle to Tagged.
 */
package tags;

import org.jetbrains.annotations.NotNull;

public interface TaggedWithStyle extends Tagged {
    @NotNull
    hf.a_2 getStyle();
}
