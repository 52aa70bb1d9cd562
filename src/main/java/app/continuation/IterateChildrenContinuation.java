/*
 * Carries the state of ThingTagQueries.processIdPairsAlt across suspensions: a list, an outer and
 * a nested iterator, an id, the owning ThingTagDao, the last result and a label. Resuming stores
 * the result, sets label's sign bit and re-enters that function with this object.
 */
package app.continuation;

import java.util.Iterator;
import java.util.List;

import app.util.ThingTagQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterateChildrenContinuation extends ContinuationImpl {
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
        return ThingTagQueries.processIdPairsAlt(null, null, null, this);
    }

    public IterateChildrenContinuation(Continuation continuation) {
        super(continuation);
    }
}
