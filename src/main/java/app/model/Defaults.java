/*
 * Holds one shared Defaults instance; the class declares no other fields or methods.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final Defaults instance = new Defaults();
}
