/*
 * Generic class whose text form is fixed, showing a null type and a null payload.
 */
package app.event;

public final class Event<T> {

    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
