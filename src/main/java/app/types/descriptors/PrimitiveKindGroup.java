/*
 * Defines nine primitive descriptor kinds: boolean, byte, char, short, int, long, float, double
 * and string. Each is a fieldless final subclass with one shared INSTANCE. Callers pick the
 * matching singleton to tag a descriptor's kind.
 */
package app.types.descriptors;

import org.jetbrains.annotations.NotNull;

/**
 * Code that only needs to know a kind is primitive can test for this parent class instead of the
 * nine leaves.
 */
public abstract class PrimitiveKindGroup extends DescriptorKind {

    public static final class BooleanKind extends PrimitiveKindGroup {
        @NotNull
        public static final BooleanKind INSTANCE = new BooleanKind();
    }

    public static final class ByteKind extends PrimitiveKindGroup {
        @NotNull
        public static final ByteKind INSTANCE = new ByteKind();
    }

    public static final class CharKind extends PrimitiveKindGroup {
        @NotNull
        public static final CharKind INSTANCE = new CharKind();
    }

    public static final class ShortKind extends PrimitiveKindGroup {
        @NotNull
        public static final ShortKind INSTANCE = new ShortKind();
    }

    public static final class IntKind extends PrimitiveKindGroup {
        @NotNull
        public static final IntKind INSTANCE = new IntKind();
    }

    public static final class LongKind extends PrimitiveKindGroup {
        @NotNull
        public static final LongKind INSTANCE = new LongKind();
    }

    public static final class FloatKind extends PrimitiveKindGroup {
        @NotNull
        public static final FloatKind INSTANCE = new FloatKind();
    }

    public static final class DoubleKind extends PrimitiveKindGroup {
        @NotNull
        public static final DoubleKind INSTANCE = new DoubleKind();
    }

    /**
     * String is grouped here with the numeric and character kinds, so an instanceof check on the
     * parent includes it.
     */
    public static final class StringKind extends PrimitiveKindGroup {
        @NotNull
        public static final StringKind INSTANCE = new StringKind();
    }
}
