// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not served.
package com.google.android.ump;

/** An error of the consent SDK: a code and a message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
