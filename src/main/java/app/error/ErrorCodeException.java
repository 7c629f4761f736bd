/*
 * Checked exception that carries an int code alongside its message, with an optional cause.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorCodeException extends Exception{

    private final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        // checkNotEmpty rejects a null or empty message before the superclass is built, so no
        // instance has an empty message.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, int errorCode, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
