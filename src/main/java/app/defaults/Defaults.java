/*
 * Holds only a shared singleton instance and declares no other members.
 */
package app.defaults;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final Defaults INSTANCE = new Defaults();
}
