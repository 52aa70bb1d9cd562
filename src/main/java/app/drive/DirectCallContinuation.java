package app.drive;

import coroutine.support.c_2;

public final class DirectCallContinuation extends c_2 {
    public int label;
    public Object result;
    public final DriveRepository repository;

    public DirectCallContinuation(DriveRepository driveRepository, c_2 continuation) {
        super(continuation);
        this.repository = driveRepository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering fetchAccountInfo with null. Its result is
        // returned directly, without wrapping.
        return this.repository.fetchAccountInfo(null, this);
    }
}
