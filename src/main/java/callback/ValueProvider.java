/*
 * Produces a value of type T on each get call, taking no argument.
 */
package callback;

public interface ValueProvider<T> {

    T get();
}
