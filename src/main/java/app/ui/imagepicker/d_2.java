/*
 * A reader for single values with no index: the typed reads return primitives or a String, and p
 * decodes through a strategy. c opens a b_2 element reader for a descriptor.
 */
package app.ui.imagepicker;

import Fe.f_2;

import org.jetbrains.annotations.NotNull;

public interface d_2 {
    short A();

    float B();

    double D();

    @NotNull
    Ke.d_2 a();

    @NotNull
    b_2 c(@NotNull f_2 descriptor);

    boolean d();

    char f();

    int i(@NotNull f_2 descriptor);

    int k();

    @NotNull
    String l();

    long o();

    <T> T p(@NotNull De.c_2<? extends T> strategy);

    boolean q();

    @NotNull
    d_2 s(@NotNull f_2 descriptor);

    byte y();
}
