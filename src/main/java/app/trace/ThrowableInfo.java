/*
 * Holds a throwable's class name, message and stack frames as plain fields, with cause pointing to
 * another ThrowableInfo so that nested causes form a chain.
 */
package app.trace;

public final class ThrowableInfo {

    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(
            String className,
            String message,
            StackTraceElement[] stackTrace,
            ThrowableInfo cause
    ) {
        this.className = className;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
