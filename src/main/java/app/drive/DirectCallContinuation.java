/*
 * Holds resumption state for DriveRepository.fetchAccountInfo on Kotlin's ContinuationImpl.
 * invokeSuspend records the resumed value, sets the top bit of label and re-enters
 * fetchAccountInfo with a null argument.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DirectCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DriveRepository repository;

    public DirectCallContinuation(DriveRepository driveRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = driveRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Whatever comes back, suspension marker or value, is returned without wrapping.
        return this.repository.fetchAccountInfo(null, this);
    }
}
