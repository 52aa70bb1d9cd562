/*
 * Keeps the state of ThingTagQueries.processIds between suspensions: parentId, id, owner, result
 * and label. Resuming stores the result, sets label's sign bit and calls processIds again with
 * this continuation and null and 0 as the other arguments.
 */
package app.continuation;

import app.util.ThingTagQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentIdContinuation extends ContinuationImpl {
    public Object parentId;
    public long id;
    public Object result;
    public int label;
    public ThingTagDao owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.processIds(null, 0L, null, this);
    }

    public ParentIdContinuation(Continuation continuation) {
        super(continuation);
    }
}
