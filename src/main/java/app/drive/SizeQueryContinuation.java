/*
 * Holds resumption state for StorageRepository.queryTotal, with offset, total, input and
 * sourceRepository slots passed along inside this object. j re-enters queryTotal with 0L, this
 * object and null.
 */
package app.drive;

import coroutine.support.c_2;

import java.io.IOException;

public final class SizeQueryContinuation extends c_2 {
    public int label;
    public long offset;
    public long total;

    public Object result;

    public Object input;

    public StorageRepository sourceRepository;
    public final StorageRepository repository;

    public SizeQueryContinuation(StorageRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) throws IOException {
        this.result = obj;
        this.label |= 0x80000000;
        // The result is returned unwrapped, unlike the n_2 wrapping in the neighbouring classes.
        return this.repository.queryTotal(0L, this, null);
    }
}
