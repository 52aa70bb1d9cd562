package app.continuation;

import app.util.ThingTagQueries;

import coroutine.Resumable;
import coroutine.support.SuspendFrame;

/**
 * Frame for processIds; parentId and id survive each suspension.
 */
public final class ParentIdContinuation extends SuspendFrame {
    public Object parentId;
    public long id;
    public Object result;
    public int label;
    public ThingTagDao owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so processIds reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return ThingTagQueries.processIds(null, 0L, null, this);
    }

    public ParentIdContinuation(Resumable continuation) {
        super(continuation);
    }
}
