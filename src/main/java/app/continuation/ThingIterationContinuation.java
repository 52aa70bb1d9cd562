/*
 * Keeps the state of ThingTagQueries.processIdPairs between suspensions: a list, an outer and a
 * nested iterator, an id and the owning ThingTagDao. Resuming stores the result, sets label's sign
 * bit and re-enters processIdPairs with this continuation.
 */
package app.continuation;

import java.util.Iterator;
import java.util.List;

import app.util.ThingTagQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThingIterationContinuation extends ContinuationImpl {
    public List items;
    public Iterator iterator;
    public Iterator nestedIterator;
    public long id;
    public Object result;
    public int label;
    public ThingTagDao owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.processIdPairs(null, null, null, this);
    }

    public ThingIterationContinuation(Continuation continuation) {
        super(continuation);
    }
}
