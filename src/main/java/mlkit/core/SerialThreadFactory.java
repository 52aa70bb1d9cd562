/*
 * Delegates thread creation, but wraps each runnable in a kind 1 SerialExecutorTask. Every thread
 * it makes therefore installs its own task deque before running its work.
 */
package mlkit.core;

import java.util.concurrent.ThreadFactory;

public final class SerialThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;

    public SerialThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegate.newThread(new SerialExecutorTask(runnable, 1));
    }
}
