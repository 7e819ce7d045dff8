/*
 * Singleton flag sets that each report an int mask, with toString giving the subclass's simple
 * name. MaskedFlags computes its mask once, at class initialization, from KindFilter constants;
 * NoFlags always reports 0.
 */
package scope;

import org.jetbrains.annotations.NotNull;

public abstract class AccessFlags {

    public static final class MaskedFlags extends AccessFlags {
        public static final int mask;
        @NotNull
        public static final MaskedFlags instance = new MaskedFlags();

        static {
            int i = KindFilter.FULL_MASK;
            int i2 = KindFilter.EXCLUDED_MASK;
            // Clears both excluded masks from the full mask; for example, a full mask of 0b1111
            // with exclusions 0b0001 and 0b0100 leaves 0b1010.
            mask = ~(i2 | KindFilter.EXTRA_EXCLUDED_MASK) & i;
        }

        @Override
        public final int getMask() {
            return mask;
        }
    }

    public static final class NoFlags extends AccessFlags {
        @NotNull
        public static final NoFlags instance = new NoFlags();

        @Override
        public final int getMask() {
            return 0;
        }
    }

    public abstract int getMask();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
