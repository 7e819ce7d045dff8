/*
 * Exposes a non-null schema object through getSchema.
 */
package tags;

import org.jetbrains.annotations.NotNull;

public interface Tagged {
    @NotNull
    We.a_2 getSchema();
}
