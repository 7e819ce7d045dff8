/*
 * Immutable bundle of type qualifiers: a primary and a secondary qualifier plus nullable and
 * flexible flags.
 */
package app.types.enhanced;

import org.jetbrains.annotations.NotNull;

public final class TypeOptions {

    /**
     * No primary qualifier, no secondary qualifier, and both flags false.
     */
    @NotNull
    public static final TypeOptions EMPTY = new TypeOptions(null, false);

    public final PrimaryQualifier primary;
    public final SecondaryQualifier secondary;
    public final boolean nullable;

    public final boolean flexible;

    public TypeOptions(PrimaryQualifier primary, SecondaryQualifier secondary, boolean nullable, boolean flexible) {
        this.primary = primary;
        this.secondary = secondary;
        this.nullable = nullable;
        this.flexible = flexible;
    }

    /**
     * Shorthand that leaves the secondary qualifier null and flexible false.
     */
    public TypeOptions(PrimaryQualifier primary, boolean nullable) {
        this(primary, null, nullable, false);
    }
}
