/*
 * Stores the working state of BackupManager.collectEntries between suspensions, including two
 * collections, the current element, a mapped value, and the loop index and size. When resumed,
 * invokeSuspend records the result, sets the label's high bit and calls collectEntries again with
 * this object.
 */
package app.backup;

import java.util.Collection;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public final BackupManager owner;
    public Object element;
    public Collection source;
    public Object current;
    public BackupManager manager;
    public Object mapped;
    public Collection destination;
    public Object item;
    public int index;
    public int size;
    public Object result;
    public int label;

    public CollectionContinuation(BackupManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // On this resume path only the continuation carries state, so the first argument is passed
        // as null.
        Object outcome = this.owner.collectEntries(null, this);
        // A suspension marker is returned as is. A completed value is wrapped in c9.n_2.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
