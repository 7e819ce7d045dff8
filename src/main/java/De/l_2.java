package De;

import Je.G_2;

import org.jetbrains.annotations.NotNull;

/**
 * Serializes a value of type {@code T}.
 */
public interface l_2<T> {

    @NotNull
    Fe.f_2 a();

    /**
     * Writes one value through encoder. value carries no non-null annotation.
     */
    void b(@NotNull G_2 encoder, Object value);
}
