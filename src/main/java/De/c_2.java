package De;

import org.jetbrains.annotations.NotNull;

/**
 * Deserializes a value of type {@code T}.
 */
public interface c_2<T> {

    @NotNull
    Fe.f_2 a();

    /**
     * Reads one value of type T from reader. reader must not be null.
     */
    T d(@NotNull Ge.d_2 reader);
}
