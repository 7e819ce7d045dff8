package De;

import org.jetbrains.annotations.NotNull;

/**
 * Converts values to and from strings with a {@link d_2}.
 */
public interface o_2 {

    @NotNull
    Ke.d_2 a();

    /**
     * Encodes value to text with codec, and c decodes text with codec.
     */
    @NotNull
    String b(@NotNull d_2 codec, Object value);

    Object c(@NotNull d_2 codec, @NotNull String text);
}
