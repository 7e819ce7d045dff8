/*
 * A writer for single values. Each typed write takes only the value, and A encodes through an l_2
 * strategy. c opens a c_2 element writer for a descriptor, and z returns another e_2.
 */
package app.ui.imagepicker;

import De.l_2;

import Fe.f_2;

import org.jetbrains.annotations.NotNull;

public interface e_2 {
    <T> void A(@NotNull l_2<? super T> strategy, T value);

    void B(@NotNull f_2 descriptor, int index);

    void C(@NotNull String value);

    @NotNull
    Ke.d_2 a();

    @NotNull
    c_2 c(@NotNull f_2 descriptor);

    void f();

    void g(double value);

    void h(short value);

    void j(byte value);

    void k(boolean value);

    void m(float value);

    void q(char value);

    void w(int value);

    void y(long value);

    @NotNull
    e_2 z(@NotNull f_2 descriptor);
}
