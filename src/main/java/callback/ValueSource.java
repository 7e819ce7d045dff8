/*
 * Nests a Listener that receives a ValueProvider rather than a bare value.
 */
package callback;

public interface ValueSource<T> {

    interface Listener<T> {
        void onValue(ValueProvider<T> valueProvider);
    }
}
