/*
 * An AppException subtype that carries only a message, which it hands unchanged to its parent.
 */
package app.errors;

import app.core.AppException;

public final class ApiException extends AppException {
    public ApiException(String message) {
        super(message);
    }
}
