package app.drive;

import z9.x;

public final class DependencyPair {
    public final DriveRepository repository;

    public final x dispatcher;

    public DependencyPair(DriveRepository repository, x dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    /**
     * This constructor differs from the one above only in parameter order; both set the same two
     * fields.
     */
    public DependencyPair(x dispatcher, DriveRepository repository) {
        this.dispatcher = dispatcher;
        this.repository = repository;
    }
}
