/*
 * Holder that pairs a DriveRepository with a CoroutineScope, kept in the field named dispatcher;
 * both fields are final.
 */
package app.drive;

import kotlinx.coroutines.CoroutineScope;

public final class DependencyPair {
    public final DriveRepository repository;

    public final CoroutineScope dispatcher;

    public DependencyPair(DriveRepository repository, CoroutineScope dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    /**
     * Sets the same two fields as the other constructor, with the arguments in swapped order, so
     * either order builds the same pairing.
     */
    public DependencyPair(CoroutineScope dispatcher, DriveRepository repository) {
        this.dispatcher = dispatcher;
        this.repository = repository;
    }
}
