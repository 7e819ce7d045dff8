/*
 * Loading this class constructs one ThreadLocal in its static initializer.
 */
package app.state;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal<>();
    }
}
