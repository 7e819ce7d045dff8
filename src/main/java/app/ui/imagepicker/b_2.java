/*
 * A reader that works element by element. Each typed read takes a descriptor and an element index
 * and returns a boolean, number, char or String. C and r decode an element through a De.c_2
 * strategy and also take the previous value. z returns a d_2 for one element, and d_2.c opens a
 * b_2, so the two readers nest.
 */
package app.ui.imagepicker;

import Fe.f_2;

import He.t0_2;

import org.jetbrains.annotations.NotNull;

public interface b_2 {
    <T> T C(@NotNull f_2 descriptor, int index, @NotNull De.c_2<? extends T> strategy, T previous);

    @NotNull
    Ke.d_2 a();

    void b(@NotNull f_2 descriptor);

    boolean e(@NotNull f_2 descriptor, int index);

    @NotNull
    String g(@NotNull f_2 descriptor, int index);

    double h(@NotNull t0_2 descriptor, int index);

    int m(@NotNull f_2 descriptor);

    long n(@NotNull f_2 descriptor, int index);

    <T> T r(@NotNull f_2 descriptor, int index, @NotNull De.c_2<? extends T> strategy, T previous);

    char t(@NotNull t0_2 descriptor, int index);

    int u(@NotNull f_2 descriptor, int index);

    byte v(@NotNull t0_2 descriptor, int index);

    short w(@NotNull t0_2 descriptor, int index);

    float x(@NotNull t0_2 descriptor, int index);

    @NotNull
    d_2 z(@NotNull t0_2 descriptor, int index);
}
