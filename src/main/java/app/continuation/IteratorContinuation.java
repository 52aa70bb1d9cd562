/*
 * Keeps the state of ThingTagQueries.processCrossRefs between suspensions: an iterator and its
 * owning ThingTagDao. Resuming stores the result, sets label's sign bit and calls processCrossRefs
 * again with this continuation.
 */
package app.continuation;

import java.util.Iterator;

import app.util.ThingTagQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;
    public ThingTagDao owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.processCrossRefs(null, null, this);
    }

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }
}
