/*
 * Future that can also run a given runnable on an executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
    void runOn(Runnable runnable, Executor executor);
}
