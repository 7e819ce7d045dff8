/*
 * Groups the contextual and polymorphic descriptor kinds. Each is a fieldless singleton reached
 * through INSTANCE.
 */
package app.types.descriptors;

import org.jetbrains.annotations.NotNull;

public abstract class PolymorphicKindGroup extends DescriptorKind {

    public static final class ContextualKind extends PolymorphicKindGroup {
        @NotNull
        public static final ContextualKind INSTANCE = new ContextualKind();
    }

    public static final class PolymorphicKind extends PolymorphicKindGroup {
        @NotNull
        public static final PolymorphicKind INSTANCE = new PolymorphicKind();
    }
}
