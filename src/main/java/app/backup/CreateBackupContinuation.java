/*
 * Keeps two lists and two saved state values for BackupExporter.createBackup while it is
 * suspended. invokeSuspend records the resumed result, sets the label's high bit and calls
 * createBackup again with a null first argument and this object.
 */
package app.backup;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateBackupContinuation extends ContinuationImpl {
    public final BackupExporter owner;
    public List firstList;
    public List secondList;
    public Object result;
    public Object firstState;
    public int label;
    public Object secondState;

    public CreateBackupContinuation(BackupExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object outcome = this.owner.createBackup(null, this);
        // If createBackup suspends again, the marker propagates upward. Otherwise its result is
        // wrapped in c9.n_2.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
