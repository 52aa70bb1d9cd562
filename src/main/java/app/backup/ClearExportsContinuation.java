/*
 * Resume state for BackupExporter.clearExport. When resumed, invokeSuspend stores the delivered
 * result, sets the label's high bit and calls clearExport again with this continuation.
 */
package app.backup;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state for clearExport.
 */
public final class ClearExportsContinuation extends ContinuationImpl {
    public final BackupExporter owner;
    public Object result;
    public int label;

    public ClearExportsContinuation(BackupExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object outcome = this.owner.clearExport(this);
        // The suspension marker passes straight through so the caller suspends as well. Any
        // finished value is wrapped in c9.n_2 before it is returned.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
