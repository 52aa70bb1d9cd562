package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class TimedLookupContinuation extends c_2 {
    public int label;
    public Object result;
    public final ThingTagRepository repository;

    public TimedLookupContinuation(ThingTagRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering replaceTagsForThing with 0L and null. A
        // suspension marker passes through; any other result is wrapped in n_2.
        Object replaceTagsForThing = this.repository.replaceTagsForThing(0L, null, this);
        return replaceTagsForThing == a_2.COROUTINE_SUSPENDED ? replaceTagsForThing : new n_2(replaceTagsForThing);
    }
}
