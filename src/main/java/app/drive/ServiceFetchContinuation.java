package app.drive;

import coroutine.support.c_2;

public final class ServiceFetchContinuation extends c_2 {
    public int label;
    public Object result;
    public DriveRepository previousRepository;
    public final DriveRepository repository;

    public ServiceFetchContinuation(DriveRepository driveRepository, c_2 continuation) {
        super(continuation);
        this.repository = driveRepository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering restoreSession with this continuation.
        // Its result is returned directly, whether or not it suspended.
        return this.repository.restoreSession(this);
    }
}
