package app.continuation;

import app.util.ThingTagQueries;

import coroutine.Resumable;
import coroutine.support.SuspendFrame;

/**
 * Frame for getTagIdsForThing; id survives suspension.
 */
public final class FindByIdContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public long id;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.getTagIdsForThing(null, 0L, this);
    }

    public FindByIdContinuation(Resumable continuation) {
        super(continuation);
    }
}
