/*
 * Carries the suspension state of BackupExporter.clearBackups. When resumed, invokeSuspend stores
 * the delivered result, flags the label and calls clearBackups again with this object, so the
 * coroutine continues from its saved step.
 */
package app.backup;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearBackupsContinuation extends ContinuationImpl {
    public BackupExporter exporter;
    public Object result;
    public final BackupExporter owner;
    public int label;

    public ClearBackupsContinuation(BackupExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Whatever clearBackups returns, including the suspension marker, goes back to the caller
        // unchanged.
        return this.owner.clearBackups(this);
    }
}
