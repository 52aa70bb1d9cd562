/*
 * Holds resumption state for StorageRepository.loadById, carrying id, boxedId and sourceRepository
 * slots. j re-enters loadById with 0L, this object and null, in that order, after it sets the top
 * bit of label.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class LongQueryContinuation extends c_2 {
    public int label;
    public long id;
    public Object result;
    public StorageRepository sourceRepository;
    public Long boxedId;
    public final StorageRepository repository;

    public LongQueryContinuation(StorageRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object loadById = this.repository.loadById(0L, this, null);
        // The a_2.COROUTINE_SUSPENDED marker is returned unchanged; any other result is wrapped in
        // n_2.
        return loadById == a_2.COROUTINE_SUSPENDED ? loadById : new n_2(loadById);
    }
}
