package app.backup;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the exporter for exportToTxt across suspensions.
 */
public final class ExportTxtContinuation extends ContinuationImpl {
    public final BackupExporter owner;
    public BackupExporter exporter;
    public Object result;
    public int label;

    public ExportTxtContinuation(BackupExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so exportToTxt reuses it.
        this.label |= 0x80000000;
        Serializable outcome = this.owner.exportToTxt(this);
        // The suspended marker passes through unwrapped; only a finished result is wrapped.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
