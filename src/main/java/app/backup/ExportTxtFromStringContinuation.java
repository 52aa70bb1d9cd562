/*
 * Resume state for BackupExporter.exportTxtFromString, holding the exporter across suspensions.
 * invokeSuspend saves the delivered result, sets the label's high bit and calls
 * exportTxtFromString with this continuation.
 */
package app.backup;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportTxtFromStringContinuation extends ContinuationImpl {
    public final BackupExporter owner;
    public BackupExporter exporter;
    public Object result;
    public int label;

    public ExportTxtFromStringContinuation(BackupExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Serializable outcome = this.owner.exportTxtFromString(this);
        // The suspension marker is passed through untouched. A finished value is returned wrapped
        // in c9.n_2.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
