/*
 * Holds resumption state for DriveRepository.signIn; j stores the resumed value, sets the top bit
 * of label and re-enters signIn with a null argument and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class PairedCallContinuation extends c_2 {

    public Object value;

    public Object input;
    public final DriveRepository repository;
    public int label;
    public Object result;

    public PairedCallContinuation(DriveRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        // Unlike the neighbouring classes, the resumed value goes into input, not result; j leaves
        // result and value untouched.
        this.input = obj;
        this.label |= 0x80000000;
        Object afterAuth = this.repository.signIn(null, this);
        return afterAuth == a_2.COROUTINE_SUSPENDED ? afterAuth : new n_2(afterAuth);
    }
}
