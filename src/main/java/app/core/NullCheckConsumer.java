/*
 * Consumes a value according to kind: kinds 0 and 1 never return normally, throwing a
 * NullPointerException after calling target.r() on null and a ClassCastException otherwise, while
 * any other kind requires a StateEvent, checks target for null and triggers the upload
 * continuation.
 */
package app.core;

import app.tls.UploadBackupContinuation;

import callbacks.ValueConsumer;

import camera.StateEvent;

import com.google.android.gms.internal.measurement.J1_2;

public final class NullCheckConsumer implements ValueConsumer {

    public final int kind;
    public final J1_2 target;

    /**
     * The page argument is ignored; this constructor always selects kind 1.
     */
    public NullCheckConsumer(J1_2 target, PageLambdas lambdas) {
        this.kind = 1;
        this.target = target;
    }

    public NullCheckConsumer(J1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj == null) {
                    target.r();
                    // Throwing null raises a NullPointerException.
                    throw null;
                }
                throw new ClassCastException();
            case 1:
                if (obj == null) {
                    target.r();
                    throw null;
                }
                throw new ClassCastException();
            default:
                {
                    // The cast rejects values of any other type.
                    StateEvent event = (StateEvent) obj;
                    // Fails with a NullPointerException before the trigger if target is null.
                    target.getClass();
                    UploadBackupContinuation.trigger();
                    return;
                }
        }
    }
}
