/*
 * Describes a serializable type: its serial name, kind, annotations, nullability and inline flag.
 * It also gives per-element names, descriptors, annotations and optionality, looked up by
 * position, plus a lookup from name to position.
 */
package app.types.descriptors;

import java.lang.annotation.Annotation;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ElementDescriptor {

    @NotNull
    String getSerialName();

    @NotNull
    DescriptorKind getKind();

    int getElementsCount();

    boolean isElementOptional(int index);

    boolean isInline();

    @NotNull
    ElementDescriptor getElementDescriptor(int index);

    @NotNull
    List<Annotation> getElementAnnotations(int index);

    boolean isNullable();

    @NotNull
    List<Annotation> getAnnotations();

    @NotNull
    String getElementName(int index);

    int getElementIndex(@NotNull String name);
}
