/*
 * Holds resumption state for ThingTagRepository.addTagLinks; j stores the resumed value, sets the
 * top bit of label and re-enters addTagLinks with null arguments and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class MoveContinuation extends c_2 {
    public int label;
    public Object result;
    public final ThingTagRepository repository;

    public MoveContinuation(ThingTagRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object addTagLinks = this.repository.addTagLinks(null, null, this);
        // The suspension marker passes through; other results are wrapped in n_2.
        return addTagLinks == a_2.COROUTINE_SUSPENDED ? addTagLinks : new n_2(addTagLinks);
    }
}
