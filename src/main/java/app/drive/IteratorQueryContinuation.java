/*
 * Holds resumption state for StorageRepository.openIterator; j records the resumed value, sets the
 * top bit of label and re-enters openIterator with null arguments and this object. The
 * sourceRepository, iterator and timestamp fields reach openIterator inside that object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

import java.util.Iterator;

public final class IteratorQueryContinuation extends c_2 {
    public int label;
    public Object result;
    public StorageRepository sourceRepository;
    public Iterator iterator;
    public Long timestamp;
    public final StorageRepository repository;

    public IteratorQueryContinuation(StorageRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object openIterator = this.repository.openIterator(null, null, this);
        // The suspension marker passes through; other results are wrapped in n_2.
        return openIterator == a_2.COROUTINE_SUSPENDED ? openIterator : new n_2(openIterator);
    }
}
