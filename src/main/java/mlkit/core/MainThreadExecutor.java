/*
 * Singleton executor that posts each runnable to the handler of the shared MlHandler, which runs
 * on that class's own HandlerThread.
 */
package mlkit.core;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MlHandler.getInstance().handler.post(runnable);
    }
}
