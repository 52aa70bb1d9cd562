/*
 * Holds the suspended state of ThingTagQueries.getTagIdsForThing (last result, label, id). On
 * resume it stores the result, sets label's sign bit and calls that function again with itself as
 * the continuation.
 */
package app.continuation;

import app.util.ThingTagQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindByIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.getTagIdsForThing(null, 0L, this);
    }

    public FindByIdContinuation(Continuation continuation) {
        super(continuation);
    }
}
