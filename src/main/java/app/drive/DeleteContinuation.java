/*
 * Holds resumption state for ThingTagRepository.getTagsForThing; j stores the resumed value, sets
 * the top bit of label and re-enters that method with id 0L and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class DeleteContinuation extends c_2 {
    public int label;
    public Object result;
    public final ThingTagRepository repository;

    public DeleteContinuation(ThingTagRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object tagsForThing = this.repository.getTagsForThing(0L, this);
        // The suspension marker passes through; anything else is wrapped in n_2.
        return tagsForThing == a_2.COROUTINE_SUSPENDED ? tagsForThing : new n_2(tagsForThing);
    }
}
