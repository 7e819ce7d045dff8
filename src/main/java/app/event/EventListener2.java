/*
 * Callback contract with one dispatch method that takes a Z5.c_2 event and a Z5.d_2 context.
 */
package app.event;

public interface EventListener2 {

    void dispatch(Z5.c_2 event, Z5.d_2 context);
}
