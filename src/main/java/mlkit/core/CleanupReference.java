/*
 * Phantom reference to a ReferenceCleaner, registered on the given queue, which also carries the
 * set it is stored in and the StartupTask paired with it.
 */
package mlkit.core;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference<Object> {
    public final StartupTask cleanup;
    public final Set registry;

    public CleanupReference(ReferenceCleaner cleaner, ReferenceQueue referenceQueue, Set set, StartupTask startupTask) {
        super(cleaner, referenceQueue);
        this.registry = set;
        this.cleanup = startupTask;
    }
}
