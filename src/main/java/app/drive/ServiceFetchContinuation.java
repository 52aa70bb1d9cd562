/*
 * Holds resumption state for DriveRepository.restoreSession on Kotlin's ContinuationImpl, with a
 * previousRepository slot. invokeSuspend records the resumed value, sets the top bit of label and
 * re-enters restoreSession.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public DriveRepository previousRepository;
    public final DriveRepository repository;

    public ServiceFetchContinuation(DriveRepository driveRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = driveRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The result goes back without wrapping, whether it is a suspension marker or a value.
        return this.repository.restoreSession(this);
    }
}
