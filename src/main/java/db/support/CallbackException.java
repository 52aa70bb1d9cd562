/*
 * Unchecked exception that carries an integer callbackId and the throwable that caused it. The
 * constructor passes the id to A2_2.m with "callbackName" before storing either field.
 */
package db.support;

import com.google.android.gms.internal.measurement.A2_2;

public final class CallbackException extends RuntimeException {
    public final int callbackId;
    public final Throwable cause;

    public CallbackException(int callbackId, Throwable cause) {
        super(cause);
        A2_2.m(callbackId, "callbackName");
        this.callbackId = callbackId;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
