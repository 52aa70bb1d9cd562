/*
 * Lazily creates one process-wide handler backed by a dedicated HandlerThread. submit hands a
 * Callable, wrapped with a TaskCompletionSource, to MainThreadExecutor and returns that source's
 * Task.
 */
package mlkit.core;

import android.os.HandlerThread;
import android.os.Looper;

import async.CallableRunner;

import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class MlHandler {
    public static MlHandler instance = null;
    public static final Object lock = new Object();
    public final P_2 handler;

    public MlHandler(Looper looper) {
        this.handler = new P_2(looper);
        Looper.getMainLooper();
    }

    public static MlHandler getInstance() {
        MlHandler mlHandler;
        // Both the check and the creation happen under the lock, so concurrent first calls start
        // only one thread.
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                instance = new MlHandler(handlerThread.getLooper());
            }
            mlHandler = instance;
        }
        return mlHandler;
    }

    public static Task submit(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        MainThreadExecutor.INSTANCE.execute(new CallableRunner(callable, 2, taskCompletionSource));
        return taskCompletionSource.getTask();
    }
}
