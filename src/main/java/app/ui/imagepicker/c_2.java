/*
 * The writer counterpart of b_2. Each typed write takes a descriptor, an element index and a
 * value, and p and u encode a value through an l_2 strategy. s returns an e_2 for one element, and
 * e_2.c opens a c_2.
 */
package app.ui.imagepicker;

import De.l_2;

import Fe.f_2;

import He.t0_2;

import org.jetbrains.annotations.NotNull;

public interface c_2 {
    void b(@NotNull f_2 descriptor);

    void d(@NotNull t0_2 descriptor, int index, byte value);

    void e(@NotNull t0_2 descriptor, int index, char value);

    void i(@NotNull f_2 descriptor, int index, boolean value);

    void l(@NotNull t0_2 descriptor, int index, short value);

    void n(@NotNull f_2 descriptor, int index, long value);

    void o(@NotNull t0_2 descriptor, int index, float value);

    <T> void p(@NotNull f_2 descriptor, int index, @NotNull l_2<? super T> strategy, T value);

    /**
     * Unlike the other writers, r takes the value first and the descriptor last.
     */
    void r(int value, int index, @NotNull f_2 descriptor);

    @NotNull
    e_2 s(@NotNull t0_2 descriptor, int index);

    void t(@NotNull f_2 descriptor, int index, @NotNull String value);

    <T> void u(@NotNull f_2 descriptor, int index, @NotNull l_2<? super T> strategy, T value);

    boolean v(@NotNull f_2 descriptor);

    void x(@NotNull t0_2 descriptor, int index, double value);
}
