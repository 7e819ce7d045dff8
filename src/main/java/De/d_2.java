package De;

/**
 * A value codec that can both serialize and deserialize values of type {@code T}.
 */
public interface d_2<T> extends l_2<T>, c_2<T> {
}
