/*
 * Holds resumption state for DriveRepository.uploadBackup; j records the resumed value, sets the
 * top bit of label and calls uploadBackup again with two null arguments and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class ObjectLookupContinuation extends c_2 {
    public int label;
    public Object result;
    public final DriveRepository repository;

    public ObjectLookupContinuation(DriveRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object uploadBackup = this.repository.uploadBackup(null, null, this);
        // The suspension marker passes through; any other result is wrapped in n_2.
        return uploadBackup == a_2.COROUTINE_SUSPENDED ? uploadBackup : new n_2(uploadBackup);
    }
}
