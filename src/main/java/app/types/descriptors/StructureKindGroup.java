/*
 * Groups four structured descriptor kinds: class, map, list and object. Each is a fieldless final
 * singleton reached through INSTANCE.
 */
package app.types.descriptors;

import org.jetbrains.annotations.NotNull;

/**
 * An instanceof check on this parent catches all four structure kinds at once.
 */
public abstract class StructureKindGroup extends DescriptorKind {

    public static final class ClassKind extends StructureKindGroup {
        @NotNull
        public static final ClassKind INSTANCE = new ClassKind();
    }

    public static final class MapKind extends StructureKindGroup {
        @NotNull
        public static final MapKind INSTANCE = new MapKind();
    }

    public static final class ListKind extends StructureKindGroup {
        @NotNull
        public static final ListKind INSTANCE = new ListKind();
    }

    /**
     * Like the others, it is compared by using INSTANCE; it carries no data of its own.
     */
    public static final class ObjectKind extends StructureKindGroup {
        @NotNull
        public static final ObjectKind INSTANCE = new ObjectKind();
    }
}
