/*
 * Holds resumption state for DriveRepository.signOut, with a previousRepository slot passed along
 * inside this object. j records the resumed value, sets the top bit of label and calls signOut
 * again.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class RepositoryFetchContinuation extends c_2 {
    public int label;
    public Object result;
    public DriveRepository previousRepository;
    public final DriveRepository repository;

    public RepositoryFetchContinuation(DriveRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object signOut = this.repository.signOut(this);
        // The suspension marker passes through unchanged; other results are wrapped in n_2.
        return signOut == a_2.COROUTINE_SUSPENDED ? signOut : new n_2(signOut);
    }
}
