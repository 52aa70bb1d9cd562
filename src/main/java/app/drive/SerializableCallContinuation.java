/*
 * Holds resumption state for DriveRepository.downloadBackup; j records the resumed value, sets the
 * top bit of label and re-enters downloadBackup with a null argument and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

import java.io.Serializable;

public final class SerializableCallContinuation extends c_2 {
    public int label;
    public Object result;
    public final DriveRepository repository;

    public SerializableCallContinuation(DriveRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The return type is Serializable, and it is compared by reference against the suspension
        // marker before any wrapping.
        Serializable downloadBackup = this.repository.downloadBackup(null, this);
        // A marker passes through; any other result is wrapped in n_2.
        return downloadBackup == a_2.COROUTINE_SUSPENDED ? downloadBackup : new n_2(downloadBackup);
    }
}
